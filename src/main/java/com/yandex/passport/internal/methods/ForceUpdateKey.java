/*
 * Singleton SimpleKeyMethod for key "force_update"; ForceUpdateParam attaches a boolean to it.
 */
package com.yandex.passport.internal.methods;

public final class ForceUpdateKey extends SimpleKeyMethod {

    public static final ForceUpdateKey INSTANCE = new ForceUpdateKey();

    private ForceUpdateKey() {
        super("force_update");
    }
}
