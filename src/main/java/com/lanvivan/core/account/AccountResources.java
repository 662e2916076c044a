/*
 * Holds no state or members; the private constructor stops any instance from being created.
 */
package com.lanvivan.core.account;

public final class AccountResources {
    private AccountResources() {
    }
}
