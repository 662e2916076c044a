package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * A {@link Paint} that can be created with a PorterDuff transfer mode.
 */
public class BlendPaint extends Paint {
    public BlendPaint() {
        super();
    }

    public BlendPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public BlendPaint(int flags) {
        super(flags);
    }

    public BlendPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // The RGB bits of the current color are kept, and only the top byte changes.
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the alpha is written into the top byte of the color.
            int color = getColor();
            // Example: alpha 300 clamps to 255, so 0xFF goes into bits 24 to 31 over the old RGB.
            setColor((MiscUtils.clamp(alpha, 0, 255) << 24) | (color & 0x00FFFFFF));
        } else {
            super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        }
    }

    /**
     * Locale changes are ignored on this paint.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
        // Do nothing.
    }
}
