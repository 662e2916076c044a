/*
 * Builds a Dimension from a plain float, tagged with the DP unit.
 */
package flex.engine.util;

import flex.utils.DimensionUnit;

public abstract class Dimens {
    public static final Dimension dp(float value) {
        return new Dimension(value, DimensionUnit.DP);
    }
}
