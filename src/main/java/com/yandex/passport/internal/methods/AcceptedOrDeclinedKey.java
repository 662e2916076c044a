/*
 * Single shared SimpleKeyMethod instance bound to key "accepted-or-declined"; the private
 * constructor prevents others.
 */
package com.yandex.passport.internal.methods;

public final class AcceptedOrDeclinedKey extends SimpleKeyMethod {

    public static final AcceptedOrDeclinedKey INSTANCE = new AcceptedOrDeclinedKey();

    private AcceptedOrDeclinedKey() {
        super("accepted-or-declined");
    }
}
