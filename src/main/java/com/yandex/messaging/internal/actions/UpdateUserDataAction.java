/*
 * User-level action that writes personal user data to the session store and completes in the same
 * call.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.core.net.entities.PersonalUserData;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;

class UpdateUserDataAction extends UserComponentAction {

    private final PersonalUserData userData;

    UpdateUserDataAction(PersonalUserData userData) {
        this.userData = userData;
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        component.getSessionStore().update(userData);
        complete();
    }
}
