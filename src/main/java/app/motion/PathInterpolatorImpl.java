package app.motion;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Interpolator that follows a Path, using its x coordinates as input and
 * its y coordinates as output.
 */
public class PathInterpolatorImpl implements Interpolator {

    // Distance between sampled points along the path.
    private static final float PRECISION = 0.002f;

    public final float[] mX;
    public final float[] mY;

    public PathInterpolatorImpl(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false /* forceClosed */);
        float pathLength = pathMeasure.getLength();
        // Evenly spaced samples, with +1 so both ends are kept. A 1.5-long path gives 1.5 / 0.002
        // = 750, so 751 points.
        int numPoints = (int) (pathLength / PRECISION) + 1;
        mX = new float[numPoints];
        mY = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // The last index gives exactly pathLength, so the path's end point is always sampled.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null /* tangent */);
            mX[i] = position[0];
            mY[i] = position[1];
        }
    }

    @Override
    public float getInterpolation(float t) {
        // Inputs at or past either end return 0 or 1 directly, without a lookup.
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = mX.length - 1;

        // The search assumes mX never decreases. It stops with startIndex and endIndex next to
        // each other.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (t < mX[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = mX[endIndex] - mX[startIndex];
        // Two samples with the same x would divide by zero, so the start y is returned instead.
        if (xRange == 0) {
            return mY[startIndex];
        }

        float tInRange = t - mX[startIndex];
        // With mX[start]=0.40, mX[end]=0.42 and t=0.41, fraction is 0.5.
        float fraction = tInRange / xRange;

        float startY = mY[startIndex];
        float endY = mY[endIndex];
        return startY + fraction * (endY - startY);
    }
}
