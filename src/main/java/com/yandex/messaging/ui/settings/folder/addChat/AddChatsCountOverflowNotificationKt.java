/*
 * Compose UI that shows a danger-toned notification with a warning icon. The title is formatted
 * with the integer parameter, and a fixed subtitle follows. The method records whether each
 * parameter changed and skips drawing when neither changed. It opens a restart group at the start
 * and closes it at the end, and it registers a callback that calls the same method again with the
 * same arguments when Compose restarts the scope.
 */
package com.yandex.messaging.ui.settings.folder.addChat;

import app.colors.DsTheme2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import com.yandex.messaging.R;
import com.yx360.design.compose.atoms.galneZo.DsGalneZo$Tone;

import app.icons.WarningOutlineIconKt;

import galneZo.GalneZoContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.StringResources;

public abstract class AddChatsCountOverflowNotificationKt {
    public static final void AddChatsCountOverflowNotification(int i, Modifier modifier, Composer composer, int i2, int i3) {
        int i4;
        // Bit 2 of the default mask marks the modifier as omitted by the caller. Bit 1 plays the
        // same role for the integer.
        int i5 = i3 & 2;
        // The group opened here is closed by endRestartGroup below on both the skip path and the
        // draw path, so every return must pass through that call.
        Composer composerB = composer.startRestartGroup(593885584);
        if ((i3 & 1) != 0) {
            i4 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            // Each parameter has a 3-bit slot in the change flags. For the integer, 4 means
            // changed and 2 means unchanged, and 6 is used when it was defaulted. The modifier
            // uses 32, 16 and 48 in the next slot.
            i4 = (composerB.changed(i) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        if (i5 != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composerB.changed(modifier) ? 32 : 16;
        }
        // Mask 19 keeps the lowest bit plus one bit from each slot. For example, if both
        // parameters are unchanged, i4 is 2|16=18 and the body is skipped. If the integer changed,
        // i4 is 4|16=20, 20&19 is 16 and the body runs again. A set lowest bit also prevents
        // skipping.
        if ((i4 & 19) == 18 && composerB.getSkipping()) {
            composerB.skipToGroupEnd();
        } else {
            // With the default bit set, the modifier falls back to Modifier.Companion. The call
            // below also passes its own default mask, 176, which sets bits 4, 5 and 7 to match the
            // null arguments at positions 4, 5 and 7, so the callee uses its own defaults for
            // those.
            Modifier modifier2 = i5 != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(593885584, i4, -1, "com.yandex.messaging.ui.settings.folder.addChat.AddChatsCountOverflowNotification (AddChatsCountOverflowNotification.kt:20)");
            }
            // Shifting i4 by 6 and masking 7168 moves the modifier's change bits into the slot for
            // the fourth parameter of GalneZoContent.
            GalneZoContentKt.GalneZoContent(DsGalneZo$Tone.Danger, VectorPainterKt.rememberVectorPainter(WarningOutlineIconKt.getWarningOutline(DsTheme2.INSTANCE.getElevations()), composerB, 0), StringResources.stringResource(R.string.folder_add_chat_overflow_notification_title, new Object[]{Integer.valueOf(i)}, composerB, 0), modifier2, null, null, StringResources.stringResource(R.string.folder_add_chat_overflow_notification_subtitle, composerB, 0), null, composerB, 6 | (VectorPainter.$stable << 3) | (i4 << 6 & 7168), 176);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Stores the resolved modifier so that the restart callback below captures the value
            // that was actually used.
            modifier = modifier2;
        }
        // endRestartGroup returns null when no restart scope was recorded, and then no callback is
        // registered.
        ScopeUpdateScope scopeUpdateScopeD = composerB.endRestartGroup();
        if (scopeUpdateScopeD != null) {
            final Modifier modifier3 = modifier;
            scopeUpdateScopeD.updateScope((Function2) new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return AddChatsCountOverflowNotificationKt.AddChatsCountOverflowNotification$lambda$4(i, modifier3, i2, i3, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * ORs in the lowest flag bit before updateChangedFlags. The mask 19 in the skip test includes
     * that bit, so while it stays set the restarted call runs its body. The default mask i3 is
     * passed unchanged, so defaults resolve the same way again.
     */
    private static final Unit AddChatsCountOverflowNotification$lambda$4(int i, Modifier modifier, int i2, int i3, Composer composer, int i4) {
        AddChatsCountOverflowNotification(i, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }
}
