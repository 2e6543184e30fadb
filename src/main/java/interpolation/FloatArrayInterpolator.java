/*
 * Maps animation progress to a value by linear interpolation between samples spaced evenly over
 * [0,1], with input clamped so the ends are exactly 0 and 1.
 */
package interpolation;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced sample values.
 */
public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Spacing between samples; e.g. five samples give 0.25.
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] samples = this.values;
        // Capping at length-2 keeps min+1 in range; e.g. five samples, input 0.6: min=2, fraction
        // (0.6-0.5)/0.25=0.4 between values[2] and values[3].
        int min = Math.min((int) ((samples.length - 1) * input), samples.length - 2);
        float step = this.step;
        float[] points = this.values;
        float start = points[min];
        return start + ((input - (min * step)) / step) * (points[min + 1] - start);
    }
}
