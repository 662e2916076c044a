/*
 * Composable body used as a shared singleton lambda: draws the clear icon of the search atom. It
 * takes its icon and tint from DsTheme2 and its label string from DsString. Function2.invoke
 * unboxes the change flags and delegates to content.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.material.X_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.colors.DsString;
import app.colors.DsTheme2;
import app.icons.CloseCircleSolidSmIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DsSearchContent implements Function2 {

    public static final DsSearchContent INSTANCE = new DsSearchContent();

    public final void content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.c() returns true, composer.n() is
        // called and the method returns without drawing. For example, changed = 6 gives 6 & 3 = 2,
        // so this path is taken if c() agrees.
        if ((changed & 3) == 2 && composer.c()) {
            composer.n();
            return;
        }
        // Trace start and end are both guarded by the same check, so an event is only opened when
        // it can also be closed; the key -256233425 is the same one DsSearchSingletons registers.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-256233425, changed, -1, "com.yx360.design.compose.atoms.ComposableSingletons$DsSearchKt.lambda-1.<anonymous> (DsSearch.kt:175)");
        }
        // Icon vector and tint both come from DsTheme2.INSTANCE, so a theme change alters the
        // icon's look without touching this class.
        ImageVector closeCircleSolidSm = CloseCircleSolidSmIcon.getCloseCircleSolidSm(DsTheme2.INSTANCE.getElevations());
        long iconTint = DsTheme2.INSTANCE.getColor(composer, DsTheme2.DIMENSION_TYPE).getClearIconTint();
        // Passes the icon, the atomsSearchClear string, null, the tint, the composer, 0, and 4 to
        // X_2.a.
        X_2.a(closeCircleSolidSm, DsString.INSTANCE.atomsSearchClear(composer, 0), null, iconTint, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
