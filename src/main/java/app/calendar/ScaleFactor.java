/*
 * Named scale values, each wrapped in a BigDecimal that getValue returns unchanged.
 */
package app.calendar;

import java.math.BigDecimal;

public class ScaleFactor {
    public static final ScaleFactor LARGE = new ScaleFactor(108.0);
    public static final ScaleFactor MEDIUM = new ScaleFactor(102.0);
    public static final ScaleFactor SMALL = new ScaleFactor(96.0);
    public static final ScaleFactor COMPACT = new ScaleFactor(90.8333);

    private final BigDecimal value;

    public ScaleFactor(double value) {
        // BigDecimal.valueOf goes through the double's shortest string form. As a result 90.8333
        // is kept as exactly 90.8333 instead of its longer binary expansion.
        this.value = BigDecimal.valueOf(value);
    }

    public BigDecimal getValue() {
        return value;
    }
}
