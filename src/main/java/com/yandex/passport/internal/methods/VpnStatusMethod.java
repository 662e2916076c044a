/*
 * Singleton RequiredParcelableArgument under key "vpn_status", constructed with flag false; access
 * through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class VpnStatusMethod extends RequiredParcelableArgument {
    public static final VpnStatusMethod INSTANCE = new VpnStatusMethod();

    private VpnStatusMethod() {
        super("vpn_status", false);
    }
}
