/*
 * Action that subscribes to the authorized component's session store and stays open until the
 * subscription calls back, which completes it; cancel drops the subscription.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;

class ChatPendingAction extends UserComponentAction {
    private Cancellable cancellable;

    @Override
    public void cancel() {
        super.cancel();
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // Any two pending actions match, since no key is compared.
        return other instanceof ChatPendingAction;
    }

    @Override
    protected void execute(AuthorizedComponent authorizedComponent) {
        cancellable = authorizedComponent.getSessionStore().subscribe(this::complete);
    }
}
