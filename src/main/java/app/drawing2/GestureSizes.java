/*
 * Holds a default gesture size from DensityUtils.intDpToPx(150), computed once when the class
 * loads and returned unchanged afterward.
 */
package app.drawing2;

import app.ui.util.DensityUtils;

public abstract class GestureSizes {

    private static final int defaultSize = DensityUtils.intDpToPx(150);

    public static final int getDefaultSize() {
        return defaultSize;
    }
}
