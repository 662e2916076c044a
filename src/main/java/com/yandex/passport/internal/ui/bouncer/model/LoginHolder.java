/*
 * Holds one mutable login string that stays null until setLogin is called; Dagger builds it
 * through the injectable no-argument constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import javax.inject.Inject;

public final class LoginHolder {

    private String login;

    @Inject
    public LoginHolder() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
