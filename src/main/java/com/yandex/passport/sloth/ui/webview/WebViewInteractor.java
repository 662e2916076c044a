/*
 * Forwards one loaded event to the presenter dependencies as a Kotlin suspending call; the
 * constructor takes nothing and is marked for injection.
 */
package com.yandex.passport.sloth.ui.webview;

import com.yandex.passport.sloth.ui.PresenterDeps;
import com.yandex.passport.sloth.ui.UiEvent;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class WebViewInteractor {
    public Object dispatchAction(PresenterDeps presenterDeps, Continuation<? super Unit> continuation) {
        Object handleEvent = presenterDeps.handleEvent(UiEvent.LoadedEvent.INSTANCE, continuation);
        // Returning the suspension marker unchanged lets the caller suspend; any other result from
        // handleEvent is dropped and Unit is returned.
        return handleEvent == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleEvent : Unit.INSTANCE;
    }

    @Inject
    public WebViewInteractor() {
    }
}
