/*
 * Singleton giving previews six fonts, each getter forwarding to the same-named AndroidFonts
 * getter. Every getter runs the same sequence: composer.t with its own integer key, ComposerKt.R
 * only when ComposerKt.J() is true, the AndroidFonts read, ComposerKt.Q under the same test, then
 * composer.q before returning the font. The $composer argument is only handed to ComposerKt.R;
 * AndroidFonts always receives 6 instead.
 */
package app.fonts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.q_2;

public final class FontsPreview {
    public static final FontsPreview INSTANCE = new FontsPreview();
    private FontsPreview() {}

    public q_2 getBold(Composer composer, int $composer) {
        // The same constant goes to t here and to R below; every getter uses a different one.
        composer.t(-254595380);
        if (ComposerKt.J()) ComposerKt.R(-254595380, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-bold> (FontsPreview.android.kt:15)");
        // The result is held in a local so q can still run before the method returns.
        q_2 value = AndroidFonts.INSTANCE.getBold(composer, 6);
        // Guarded by the same J() test as the R call, so R and Q stay paired.
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }

    public q_2 getDisplay(Composer composer, int $composer) {
        // Same sequence as getBold, with its own key.
        composer.t(-572852722);
        if (ComposerKt.J()) ComposerKt.R(-572852722, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-display> (FontsPreview.android.kt:7)");
        q_2 value = AndroidFonts.INSTANCE.getDisplay(composer, 6);
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }

    public q_2 getMedium(Composer composer, int $composer) {
        composer.t(796681132);
        if (ComposerKt.J()) ComposerKt.R(796681132, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-medium> (FontsPreview.android.kt:11)");
        q_2 value = AndroidFonts.INSTANCE.getMedium(composer, 6);
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }

    public q_2 getMonospace(Composer composer, int $composer) {
        composer.t(-2027902674);
        if (ComposerKt.J()) ComposerKt.R(-2027902674, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-monospace> (FontsPreview.android.kt:13)");
        q_2 value = AndroidFonts.INSTANCE.getMonospace(composer, 6);
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }

    public q_2 getRegular(Composer composer, int $composer) {
        composer.t(859273166);
        if (ComposerKt.J()) ComposerKt.R(859273166, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-regular> (FontsPreview.android.kt:9)");
        q_2 value = AndroidFonts.INSTANCE.getRegular(composer, 6);
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }

    public q_2 getYango(Composer composer, int $composer) {
        composer.t(1409273486);
        if (ComposerKt.J()) ComposerKt.R(1409273486, $composer, -1, "com.yx360.design.compose.preview.FontsPreview.<get-yango> (FontsPreview.android.kt:17)");
        // Like the others, passes 6 rather than $composer to AndroidFonts.
        q_2 value = AndroidFonts.INSTANCE.getYango(composer, 6);
        if (ComposerKt.J()) ComposerKt.Q();
        composer.q();
        return value;
    }
}
