package app.motion;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathInterpolatorImplTest {

    @Test
    public void theEasingFollowsThePath() {
        // a straight path: Robolectric's legacy PathMeasure places every path's points on this diagonal
        Path path = new Path();
        path.lineTo(1f, 1f);
        PathInterpolatorImpl interpolator = new PathInterpolatorImpl(path);

        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(0.3337f, interpolator.getInterpolation(0.3337f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }
}
