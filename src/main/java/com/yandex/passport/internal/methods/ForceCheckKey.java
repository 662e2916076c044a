/*
 * Singleton SimpleKeyMethod for key "force_check"; ForceCheckParam attaches a boolean to it.
 */
package com.yandex.passport.internal.methods;

public final class ForceCheckKey extends SimpleKeyMethod {

    public static final ForceCheckKey INSTANCE = new ForceCheckKey();

    private ForceCheckKey() {
        super("force_check");
    }
}
