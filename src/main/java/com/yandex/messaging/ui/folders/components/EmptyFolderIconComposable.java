/*
 * Composable body, held as a singleton Function2, that draws an Image from the zero_folders
 * drawable with no content description. invoke unboxes the Composer and the changed-flags integer
 * and forwards both to drawEmptyFolderIcon. EmptyFolderStateSingletons wraps INSTANCE using the
 * same numeric key that the trace call uses.
 */
package com.yandex.messaging.ui.folders.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.yandex.messaging.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.PainterResources;

final class EmptyFolderIconComposable implements Function2 {
    public static final EmptyFolderIconComposable INSTANCE = new EmptyFolderIconComposable();

    EmptyFolderIconComposable() {
    }

    public final void drawEmptyFolderIcon(Composer composer, int i2) {
        // When the low two bits of the flags equal 2 and the composer allows skipping, the group
        // is skipped and nothing is drawn.
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-960744442, i2, -1, "com.yandex.messaging.ui.folders.components.ComposableSingletons$EmptyFolderStateKt.lambda-1.<anonymous> (EmptyFolderState.kt:21)");
        }
        ImageKt.Image(PainterResources.painterResource(AppResources.drawable.zero_folders, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        drawEmptyFolderIcon((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
