/*
 * Emits password credentials from the credential manager interface unchanged, suspending until the
 * collector accepts them.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.emitCredentialResult(value: CredentialManagerInterface.CredentialData.PasswordCredentials) =
    emit(value)
