/*
 * Action that applies a restriction for its chat id through the authorized component's
 * restrictions controller and completes at once; cancel clears the restriction if execute has run.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;

public class RestrictionAction extends UserComponentAction {
    private final String chatId;
    /**
     * Stays null until execute runs, so a cancel before execute only runs the base cancel.
     */
    private RestrictionsController restrictions;

    RestrictionAction(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (restrictions != null) {
            restrictions.clearRestriction();
        }
    }

    @Override
    public void execute(AuthorizedComponent authorizedComponent) {
        restrictions = authorizedComponent.getRestrictionsController();
        restrictions.applyRestriction(chatId);
        complete();
    }
}
