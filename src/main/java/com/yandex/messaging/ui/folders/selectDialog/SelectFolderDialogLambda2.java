/*
 * Composable body, kept as a singleton Function2, that draws a plus icon with no content
 * description, tinted with the theme's brand icon tint. invoke unboxes the Composer and the
 * changed flags and forwards both to drawDialogIcon. SelectFolderDialogSingletons wraps INSTANCE
 * as lambda2 under the key also used for tracing.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import app.colors.DsTheme2;
import app.icons.PlusOutlineMdRegularIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SelectFolderDialogLambda2 implements Function2 {
    public static final SelectFolderDialogLambda2 INSTANCE = new SelectFolderDialogLambda2();

    SelectFolderDialogLambda2() {
    }

    public final void drawDialogIcon(Composer composer, int i2) {
        // Same early exit as the other icon bodies: low two bits equal to 2 plus a skipping
        // composer close the group without drawing.
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(206766220, i2, -1, "com.yandex.messaging.ui.folders.selectDialog.ComposableSingletons$SelectFolderDialogKt.lambda-2.<anonymous> (SelectFolderDialog.kt:191)");
        }
        // The theme object is read once and serves both the icon's vector and its tint color.
        DsTheme2 theme = DsTheme2.INSTANCE;
        IconKt.Icon(VectorPainterKt.rememberVectorPainter(PlusOutlineMdRegularIcon.getPlusOutlineMdRegular(theme.getElevations()), composer, 0), null, null, theme.getBrandColor(composer, DsTheme2.DIMENSION_TYPE).getIconTint(), composer, VectorPainter.$stable | 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        drawDialogIcon((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
