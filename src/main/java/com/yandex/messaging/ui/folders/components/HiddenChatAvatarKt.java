/*
 * Builds the avatar spec for a chat shown as unavailable. It reads the unavailable_chat string
 * resource, passes that string with 2 to getInitials, and wraps the result in an
 * AvatarSpec.OnlyName. The work is bracketed by the composer group calls t and q and by optional
 * tracing.
 */
package com.yandex.messaging.ui.folders.components;

import app.utils.InitialsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.yandex.messaging.AppResources;

import com.yx360.design.compose.atoms.AvatarSpec;

import v0.StringResources;

public abstract class HiddenChatAvatarKt {
    public static final AvatarSpec.OnlyName createHiddenChatAvatar(Composer composer, int i2) {
        composer.t(474629640);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(474629640, i2, -1, "com.yandex.messaging.ui.folders.components.createHiddenChatAvatar (HiddenChatAvatar.kt:11)");
        }
        AvatarSpec.OnlyName onlyName = new AvatarSpec.OnlyName(InitialsKt.getInitials(StringResources.stringResource(AppResources.string.unavailable_chat, composer, 0), 2), 5L, null, null, 12, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // q closes the group opened by t. This method has no early return, so the group is closed
        // on every path.
        composer.q();
        return onlyName;
    }
}
