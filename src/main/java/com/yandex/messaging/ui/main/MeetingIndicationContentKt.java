package com.yandex.messaging.ui.main;

import compose.CompositionLocals;

import androidx.appcompat.app.v;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.yandex.messaging.activity.MessengerActivityComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MeetingIndicationContentKt {

    /**
     * Bit 0 of defaults means the caller left modifier out. Bits 0-1 of changed hold its change
     * state: 6 means "known", and 4 or 2 means changed or unchanged after comparing.
     */
    public static final void MeetingIndicationContent(Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Object remembered;
        Composer startedComposer = composer.B(1483805288);
        int usesDefaultModifier = defaults & 1;
        if (usesDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (startedComposer.s(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The body is skipped only when modifier is known unchanged (low bits equal 2) and the
        // composer allows skipping.
        if ((dirty & 3) != 2 || !startedComposer.c()) {
            if (usesDefaultModifier != 0) {
                modifier = Modifier.a_6;
            }
            // Trace calls run only while composition tracing is on, and each start is paired with
            // the end call below.
            if (ComposerKt.J()) {
                ComposerKt.R(1483805288, dirty, -1, "com.yandex.messaging.ui.main.MeetingIndicationContent (MeetingIndicationContent.kt:14)");
            }
            MessengerActivityComponent messengerActivityComponent = (MessengerActivityComponent) startedComposer.G(CompositionLocals.getLocalMessengerActivityComponent());
            startedComposer.t(351022286);
            // Computed only on the first composition; the remembered slot is then set to null
            Object slotValue = startedComposer.O();
            // The provider is read only when the slot is still empty. The slot then stores null,
            // so later recompositions pass null on without calling get() again.
            if (slotValue == Composer.a.a()) {
                messengerActivityComponent.getMeetingIndicationProvider().get();
                remembered = null;
                startedComposer.I(null);
            } else {
                remembered = slotValue;
            }
            v.a(remembered);
            startedComposer.q();
            if (ComposerKt.J()) {
                ComposerKt.Q();
            }
        } else {
            startedComposer.n();
        }
        // The restart lambda passes the same modifier and flags back in, with bit 0 of changed
        // forced on, so a recomposition rebuilds the same call.
        ScopeUpdateScope scope = startedComposer.D();
        if (scope != null) {
            final Modifier capturedModifier = modifier;
            scope.a(new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object restartComposer, Object restartChanged) {
                    return MeetingIndicationContentKt.MeetingIndicationContent$lambda$0(capturedModifier, changed, defaults, (Composer) restartComposer, ((Integer) restartChanged).intValue());
                }
            });
        }
    }

    private static final Unit MeetingIndicationContent$lambda$0(Modifier modifier, int changed, int defaults, Composer composer, int restartChanged) {
        MeetingIndicationContent(modifier, composer, J0_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
