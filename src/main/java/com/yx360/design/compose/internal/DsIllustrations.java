/*
 * Gives Compose code theme-aware logo illustrations through one shared instance. Each getter opens
 * a replace group and asks DsTheme2 whether the dark theme is active. It then loads the dark or
 * light drawable of the same logo with painterResource, so the Painter it returns follows the
 * current theme.
 */
package com.yx360.design.compose.internal;

import app.colors.DsTheme2;

import app.icons.theme.Defaults;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.yx360.design.resources.R;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.res.PainterResources_androidKt;

public final class DsIllustrations {
    public static final DsIllustrations INSTANCE = new DsIllustrations();

    private DsIllustrations() {
    }

    /**
     * When isDarkTheme returns true the dark circle drawable is loaded, otherwise the light one.
     * The theme check and the resource load both read through the passed Composer while the group
     * is open.
     */
    public final Painter getLogoYa360MessengerCircle(Composer composer, int changed) {
        composer.startReplaceGroup(1257274018);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1257274018, changed, -1, "com.yx360.design.compose.internal.DsIllustrationsR.logoYa360_MessengerCircle (DsIllustrationsR.android.kt:971)");
        }
        Painter painter = PainterResources_androidKt.painterResource(DsTheme2.INSTANCE.isDarkTheme(composer, Defaults.THEME) ? R.drawable.il_logo_ya_360_messenger_circle_dark : R.drawable.il_logo_ya_360_messenger_circle_light, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The group closes only after the painter is built, so the theme read and the resource
        // load fall inside the same group.
        composer.endReplaceGroup();
        return painter;
    }

    /**
     * Same selection as getLogoYa360MessengerCircle, between the dark and light drawables of this
     * logo.
     */
    public final Painter getLogoYa360VeltevanCircle(Composer composer, int changed) {
        composer.startReplaceGroup(807519426);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(807519426, changed, -1, "com.yx360.design.compose.internal.DsIllustrationsR.logoYa360_VeltevanCircle (DsIllustrationsR.android.kt:1114)");
        }
        Painter painter = PainterResources_androidKt.painterResource(DsTheme2.INSTANCE.isDarkTheme(composer, Defaults.THEME) ? R.drawable.il_logo_ya_360_veltevan_circle_dark : R.drawable.il_logo_ya_360_veltevan_circle_light, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return painter;
    }
}
