package app.session.restriction

import app.content.ContentAccess
import app.restriction.ChildModeRepository
import app.restriction2.AccountProvider
import auth.SessionManager
import com.lanvivan.core.model.AgeRestriction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ParentalRestrictionRepository @Inject constructor(
    private val sessionManager: SessionManager,
    private val childModeRepository: ChildModeRepository
) : ContentAccess {

    override val account: AccountProvider
        get() {
            // A profile age restriction from the current session wins over the stored one.
            val ageRestriction = sessionManager.sessionFlow().value?.profile?.ageRestriction
            val restriction = childModeRepository.storedAgeRestriction()
            val ageRestriction2 = ageRestriction ?: restriction
            // Restricted when child mode is on or the profile has its own restriction; a stored
            // value alone does not count.
            val hasRestriction = childModeRepository.isEnabled() || ageRestriction != null

            return AccountProvider(
                isRestricted = hasRestriction,
                ageRestriction = ageRestriction2,
                storedAgeRestriction = restriction,
                trialCompletionFlow = childModeRepository.trialCompletion() != null,
                isChildAccount = childModeRepository.isEnabled()
            )
        }

    override val isSubscribed: Boolean
        get() = childModeRepository.isEnabled()

    /**
     * Same rules as account, recomputed whenever any of the four sources emits.
     */
    override val accessFlow: Flow<AccountProvider>
        get() = combine(
            childModeRepository.enabledFlow(),
            childModeRepository.storedAgeRestrictionFlow(),
            childModeRepository.trialCompletionFlow(),
            sessionManager.sessionFlow()
        ) { isSubscribed, storedRestriction, trialCompletion, user ->
            val registerRestriction = user?.profile?.ageRestriction
            // Profile restriction first, stored restriction as the fallback, matching account.
            val restriction = registerRestriction ?: storedRestriction
            val hasRestriction = isSubscribed || registerRestriction != null

            AccountProvider(
                isRestricted = hasRestriction,
                ageRestriction = restriction,
                storedAgeRestriction = storedRestriction,
                trialCompletionFlow = trialCompletion != null,
                isChildAccount = isSubscribed
            )
        }
            .distinctUntilChanged()

    override val ageRestriction: AgeRestriction?
        get() {
            // In child mode the stored restriction is used even when the session profile has one,
            // unlike account.
            return if (childModeRepository.isEnabled()) {
                childModeRepository.storedAgeRestriction()
            } else {
                sessionManager.sessionFlow().value?.profile?.ageRestriction
            }
        }

    override val title: String
        get() = with(ageRestriction) {
            when {
                // No restriction gives an empty title; a blank name falls back to a plus sign and
                // maxAge.
                this == null -> ""
                name.isNotBlank() -> name
                else -> "+${maxAge}"
            }
        }

    /**
     * Same test as isRestricted, but through ageRestriction, which in child mode reads the stored
     * value.
     */
    override val isOwned: Boolean
        get() = childModeRepository.isEnabled() || ageRestriction != null

}
