/*
 * Singleton SimpleKeyMethod bound to key "flag_credential_manager_for_autologin"; the private
 * constructor makes INSTANCE the only instance.
 */
package com.yandex.passport.internal.methods;

public final class FlagCredentialManagerForAutologinKey extends SimpleKeyMethod {
    public static final FlagCredentialManagerForAutologinKey INSTANCE = new FlagCredentialManagerForAutologinKey();

    private FlagCredentialManagerForAutologinKey() {
        super("flag_credential_manager_for_autologin");
    }
}
