/*
 * Gives a one-shot name result for a user id, reading the user from the database and the current
 * organization from OrganizationPrefs. The checks run in a fixed order: an outside name while the
 * toggle is off, a missing user, the toggle being off, the forced-deleted config, and finally
 * UserNameComputer.
 */
package app.di.factory

import experiments.ExperimentConfig as DeletedUsersExperimentConfig
import app.config.parsing.DeletedUsersExperiment
import app.imageloader.ExperimentFlags
import app.organization.OrganizationPrefs
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.domain.user.UserNameType
import javax.inject.Inject

class UserNameResolver @Inject constructor(
    private val appDatabase: AppDatabase,
    private val sdkPreferencesStore: OrganizationPrefs,
    private val userNameComputer: UserNameComputer,
    private val deletedUsersFeatureToggle: dagger.Lazy<DeletedUsersExperiment>,
    private val config: DeletedUsersExperimentConfig
) {
    /**
     * Resolve a user's name based on the user id and the current organization.
     * To get a reactive value, use the [UserNameFlowUseCase].
     */
    fun resolve(userNameParams: UserNameParams): UserNameResult {
        // With the toggle on, nameOutside is ignored even when it is given, and the database
        // decides the result.
        if (!deletedUsersFeatureToggle.get().isEnabled() && userNameParams.nameOutside != null) {
            return UserNameResult(
                name = userNameParams.nameOutside,
                nameType = UserNameType.NORMAL
            )
        }
        // The organization id is read before the user lookup, but it is used only on the
        // computeName path.
        val orgId = sdkPreferencesStore.currentOrgIdOrDefault
        // Each return inside let leaves resolve directly. The elvis branch runs only when
        // getUserInfo returns null, and it gives NOT_FOUND with a null name.
        return appDatabase.userDao.getUserInfo(userNameParams.userId)?.let { userInfo ->
            if (!deletedUsersFeatureToggle.get().isEnabled()) {
                return UserNameResult(
                    name = userInfo.shownName,
                    nameType = UserNameType.NORMAL
                )
            }
            if (ExperimentFlags.forcesDeletedUserNames(config)) {
                return UserNameResult(
                    name = null,
                    nameType = UserNameType.DELETED
                )
            }

            return userNameComputer.computeName(
                userInfo = userInfo,
                organizationId = orgId
            )
        } ?: return UserNameResult(
            name = null,
            nameType = UserNameType.NOT_FOUND
        )
    }
}
