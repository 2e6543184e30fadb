/*
 * Checks FloatArrayInterpolator against a five-value table spaced 0.25 apart. Input 0.6 falls
 * between entries 2 and 3, giving 0.5 + 0.4 × (1 − 0.5) = 0.7. Input 0.9 falls between entries 3
 * and 4, giving 1 + 0.6 × (0.9 − 1) = 0.94. Inputs 0 and 1 return 0 and 1, not the table's end
 * values.
 */
package interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatArrayInterpolatorTest {

    @Test
    public void theEasingIsLinearBetweenTheTablesValues() {
        // The braces make an anonymous subclass, which compiles whether or not the class is
        // abstract.
        FloatArrayInterpolator interpolator = new FloatArrayInterpolator(new float[]{0.1f, 0.2f, 0.5f, 1f, 0.9f}) { };

        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(0.7f, interpolator.getInterpolation(0.6f), 1e-6f);
        assertEquals(0.94f, interpolator.getInterpolation(0.9f), 1e-6f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
