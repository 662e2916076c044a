/*
 * Holds a profile state delegate, an account repository and three provider objects, with no
 * behaviour of its own.
 */
package profile.account.impl

import profile.account.api.AccountRepository
import profile.account.api.FlowProvider
import profile.account.api.KeyResolver
import profile.account.api.NullFlowProvider
import profile.account.api.ProfileStateDelegate

/**
 * Only the first two arguments are required; the rest take the defaults shown.
 */
class ProfileAccountHolder(
    val stateDelegate: ProfileStateDelegate,
    val accountRepository: AccountRepository,
    val accountAvatarRequestFactory: KeyResolver = KeyResolver.IdentityKeyResolver,
    val profileAccountCounterFactory: FlowProvider = FlowProvider.EmptyFlowProvider,
    val profileAccountStatusFactory: NullFlowProvider = NullFlowProvider.NullFlowSource,
)
