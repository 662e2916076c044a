/*
 * Supplies an account authenticator client and an overlay factory through two getters.
 */
package app.capabilities;

import app.account.AccountAuthenticatorContract;

import identity.OverlayFactory;

public interface ComponentProvider {
    AccountAuthenticatorContract getClient();
    OverlayFactory getHandler();
}
