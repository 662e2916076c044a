/*
 * Implements ScopeHolder by keeping the injected profile holder, a new coroutine scope from the
 * provider, and the provider's main dispatcher.
 */
package app.profile.factory

import com.yandex.messaging.profile.ProfileHolder
import app.factories.ScopeProvider
import scope.ScopeHolder
import javax.inject.Inject

class ProfileScopeHolder @Inject constructor(
    private val profileHolder: ProfileHolder,
    coroutineScopes: ScopeProvider
) : ScopeHolder {
    private val scope = coroutineScopes.createScope()
    private val coroutineContext = coroutineScopes.dispatchers.main
}
