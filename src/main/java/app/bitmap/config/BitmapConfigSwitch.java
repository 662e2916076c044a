package app.bitmap.config;

import android.graphics.Bitmap;

// Maps Bitmap.Config ordinals to the case numbers used by switches over the config.
public abstract class BitmapConfigSwitch {
    /**
     * Indexed by Bitmap.Config ordinal; a value of 0 means the constant has no case and falls to
     * the default branch.
     */
    public static final int[] $SwitchMap$android$graphics$Bitmap$Config;

    static {
        int[] caseNumbers = new int[Bitmap.Config.values().length];
        // Each entry is guarded separately, so a constant absent at runtime leaves only its own
        // slot at 0.
        try {
            caseNumbers[Bitmap.Config.ARGB_8888.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[Bitmap.Config.ALPHA_8.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$Config = caseNumbers;
    }
}
