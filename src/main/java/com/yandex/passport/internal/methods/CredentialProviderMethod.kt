/*
 * Wraps a non-null CredentialProvider in a KeyValueParam whose key is
 * ClientCredentialProviderMethod.INSTANCE, so it can be passed as a parameter.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.CredentialProvider

internal class CredentialProviderMethod(credentialProvider: CredentialProvider) :
    KeyValueParam<CredentialProvider?>(ClientCredentialProviderMethod.INSTANCE, credentialProvider)
