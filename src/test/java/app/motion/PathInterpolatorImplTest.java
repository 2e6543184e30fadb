/*
 * Checks that PathInterpolatorImpl maps an input x to the y of a two-segment path and clamps
 * inputs below 0 or above 1 to the path's ends.
 */
package app.motion;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Android's own path measure (the legacy one puts every path's points on the diagonal). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathInterpolatorImplTest {

    @Test
    public void theEasingFollowsThePath() {
        // fast, then slow: up to (0.5, 0.8), then on to (1, 1)
        Path path = new Path();
        path.lineTo(0.5f, 0.8f);
        path.lineTo(1f, 1f);
        PathInterpolatorImpl interpolator = new PathInterpolatorImpl(path);

        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        // On the first segment, from (0,0) to (0.5,0.8), x 0.25 is halfway, so y is 0.8 × 0.5 =
        // 0.4.
        assertEquals(0.4f, interpolator.getInterpolation(0.25f), 1e-3f);
        // On the second segment, x 0.75 is halfway from 0.5 to 1, so y is 0.8 + 0.2 × 0.5 = 0.9.
        assertEquals(0.9f, interpolator.getInterpolation(0.75f), 1e-3f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }
}
