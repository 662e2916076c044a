/*
 * Composable body, kept as a singleton Function2, that draws a tick icon from a vector image. The
 * icon has no content description and carries a fixed test tag that UI tests can look up. invoke
 * unboxes the Composer and the changed flags and forwards both to drawTickIcon.
 * SelectFolderDialogSingletons wraps INSTANCE as lambda1 using the same numeric key as the trace
 * call.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.platform.TestTagKt;

import app.colors.DsTheme2;
import app.icons.TickOutlineMdRegularIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SelectFolderDialogLambda1 implements Function2 {
    public static final SelectFolderDialogLambda1 INSTANCE = new SelectFolderDialogLambda1();

    SelectFolderDialogLambda1() {
    }

    public final void drawTickIcon(Composer composer, int i2) {
        // Low two flag bits equal to 2, together with a composer that reports it may skip, end the
        // group early so no icon is emitted on that pass.
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(116491437, i2, -1, "com.yandex.messaging.ui.folders.selectDialog.ComposableSingletons$SelectFolderDialogKt.lambda-1.<anonymous> (SelectFolderDialog.kt:165)");
        }
        IconKt.Icon(VectorPainterKt.rememberVectorPainter(TickOutlineMdRegularIcon.getTickOutlineMdRegular(DsTheme2.INSTANCE.getElevations()), composer, 0), null, TestTagKt.testTag(Modifier.Companion, "add_to_folder_dialog_folder_item_tick"), 0L, composer, VectorPainter.$stable | 48, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        drawTickIcon((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
