/*
 * Works out whether content restrictions apply by merging child-mode settings from
 * ChildModeRepository with the age restriction on the current session profile. getAccount and
 * getAccessFlow build the same AccountProvider, one from a snapshot of current values and one as a
 * flow that recomputes when any source changes. The remaining checks derive from these or from
 * currentAgeRestriction.
 */
package app.session.restriction

import app.content.ContentAccess
import app.childmode.repository.ChildModeRepository
import app.restriction2.AccountProvider
import auth.SessionManager
import com.lanvivan.core.model.AgeRestriction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ParentalRestrictionRepository @Inject constructor(
    private val sessionManager: SessionManager,
    private val childModeRepository: ChildModeRepository
) : ContentAccess {

    override fun getAccount(): AccountProvider {
            // A profile age restriction wins over the child-mode one, and on its own marks the
            // account active even when child mode is off.
            val ageRestriction = sessionManager.sessionFlow.value?.profile?.ageRestriction
            val restriction = childModeRepository.getAgeRestriction()
            val ageRestriction2 = ageRestriction ?: restriction
            val hasRestriction = childModeRepository.isChildModeActive() || ageRestriction != null

            return AccountProvider(
                isActive = hasRestriction,
                ageRestriction = ageRestriction2,
                modeAgeRestriction = restriction,
                pinExists = childModeRepository.getPin() != null,
                isChildMode = childModeRepository.isChildModeActive()
            )
        }

    override fun isSubscribed(): Boolean = childModeRepository.isChildModeActive()

    override fun isRestricted(): Boolean = getAccount().isActive

    /** Whether a child restriction is active, as the screens that combine it read it. */
    override fun getStateFlow(): Flow<Boolean> = getAccessFlow().map { it.isActive }

    /**
     * combine emits only after all four flows have emitted once, then on every change;
     * distinctUntilChanged drops results equal to the previous one.
     */
    override fun getAccessFlow(): Flow<AccountProvider> = combine(
            childModeRepository.observeActive(),
            childModeRepository.observeAgeRestriction(),
            childModeRepository.observePin(),
            sessionManager.sessionFlow
        ) { isSubscribed, storedRestriction, trialCompletion, user ->
            val registerRestriction = user?.profile?.ageRestriction
            val restriction = registerRestriction ?: storedRestriction
            val hasRestriction = isSubscribed || registerRestriction != null

            AccountProvider(
                isActive = hasRestriction,
                ageRestriction = restriction,
                modeAgeRestriction = storedRestriction,
                pinExists = trialCompletion != null,
                isChildMode = isSubscribed
            )
        }
            .distinctUntilChanged()

    /**
     * Unlike getAccount, this prefers the child-mode restriction while child mode is on and
     * otherwise reads the profile one.
     */
    private fun currentAgeRestriction(): AgeRestriction? {
            return if (childModeRepository.isChildModeActive()) {
                childModeRepository.getAgeRestriction()
            } else {
                sessionManager.sessionFlow.value?.profile?.ageRestriction
            }
        }

    override fun getAgeRestriction(): AgeRestriction? = currentAgeRestriction()

    /**
     * Null gives an empty title and a non-blank name is used as is; otherwise maxAge is formatted,
     * so 16 gives "+16".
     */
    override fun getTitle(): String = with(currentAgeRestriction()) {
            when {
                this == null -> ""
                name.isNotBlank() -> name
                else -> "+${maxAge}"
            }
        }

    override fun isOwned(): Boolean = childModeRepository.isChildModeActive() || currentAgeRestriction() != null

}
