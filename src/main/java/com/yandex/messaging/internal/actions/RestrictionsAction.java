/*
 * User-level action that retains the restrictions controller and completes at once; cancel
 * releases the controller.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;

public class RestrictionsAction extends UserComponentAction {

    @Nullable
    private RestrictionsController restrictions;

    @Override
    public void cancel() {
        super.cancel();
        if (restrictions != null) {
            restrictions.release();
        }
    }

    @Override
    public void execute(AuthorizedComponent component) {
        restrictions = component.getRestrictionsController();
        restrictions.retain();

        complete();
    }
}
