/*
 * Records a deferred registration: the capability, its factory, and the disposable already
 * returned to the caller.
 */
package profile2

import app.directive.Capability
import com.yandex.quark.utils.AssignableDisposable
import webchat.lifecycle.WebChatCapabilityFactory

internal class CapabilityRegistration(
    val capability: Capability,
    val capabilityRegistrar: WebChatCapabilityFactory,
    val disposable: AssignableDisposable
)
