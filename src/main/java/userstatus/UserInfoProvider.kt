/*
 * Builds the account list for the current profile as a StateFlow of AccountList. Each profile from
 * ProfileHolder is switched to with flatMapLatest. An authorized profile combines personal info
 * with the user status, while an unauthorized one maps personal info alone, and both paths feed
 * buildUserState. That method waits for the messenger's uid and falls back to a lazily built
 * anonymous placeholder when none comes. The repository's write operations do nothing, so this
 * flow is the only output, and it starts as an empty list under the anonymous uid.
 */
package userstatus

import account.AccountInfo
import account.AccountList
import account.Uid
import android.content.Context
import app.auth3.MessengerAwaiter
import app.di.avatar.initials
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.factories.ScopeProvider
import app.imageloader.isStatusHidden
import com.yandex.messaging.R
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yx360.profile.api.model.PassportEnv
import experiments.ExperimentConfig
import app.chat.admins.observeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import profile.account.api.AccountRepository
import profile.account.api.ProfileStateDelegate

class UserInfoProvider @Inject internal constructor(
    scopes: ScopeProvider,
    profileHolder: ProfileHolder,
    private val context: Context,
    private val experimentConfig: ExperimentConfig
) : ProfileStateDelegate, AccountRepository {

    /**
     * Built lazily because it reads a string resource through context. The same instance is
     * returned for every emission that has no messenger uid.
     */
    private val placeholderState by lazy {
        createPlaceholder()
    }

    /**
     * Before the first build the value is EMPTY_STATE, which has no accounts, unlike the
     * placeholder, which holds one anonymous entry.
     */
    private val stateFlow =
        profileHolder.profileFlow()
            .flatMapLatest { it.selectFlow() }
            .stateIn(
                scope = scopes.createScope(true),
                started = SharingStarted.WhileSubscribed(),
                initialValue = EMPTY_STATE,
            )

    override fun getDataFlow() = stateFlow

    /**
     * These calls do nothing, so account changes reach callers only through the profile flow.
     */
    override suspend fun logout() = Unit

    override suspend fun setUid(uid: Uid?) = Unit

    override fun confirmUid(uid: Uid) = Unit

    private suspend fun buildUserState(
        messenger: MessengerAwaiter,
        userProfile: UserProfile,
        userStatus: UserStatus?,
        userNameResolver: UserNameResolver,
    ): AccountList {
        // A null uid from the messenger replaces the whole state with the placeholder, dropping
        // the profile and status.
        val user = fetchUser(messenger) ?: return placeholderState
        return AccountList(user, listOf(buildUserInfo(user, userProfile, userStatus, userNameResolver)))
    }

    private fun createPlaceholder() =
        AccountList(ANONYMOUS_UID, listOf(AccountInfo(
            ANONYMOUS_UID,
            context.getString(R.string.anonymous_user_name),
            null,
            "messenger://avatar_placeholder_uri",
            false,
            false,
            null
        )))

    private fun buildUserInfo(
        user: Uid,
        userProfile: UserProfile,
        userStatus: UserStatus?,
        userNameResolver: UserNameResolver
    ): AccountInfo {
        val displayName = buildDisplayName(userProfile, userStatus, userNameResolver)
        // When the experiment config hides statuses, no status text is set, matching the bare name
        // built in buildDisplayName.
        val status = if (!isStatusHidden(experimentConfig)) {
            userStatus?.formatStatus()
        } else {
            null
        }

        return AccountInfo(
            user,
            displayName,
            null,
            null,
            false,
            false,
            userProfile.nickname,
            status,
            userProfile.displayName.initials()
        )
    }

    private fun buildDisplayName(
        userProfile: UserProfile,
        userStatus: UserStatus?,
        userNameResolver: UserNameResolver
    ): String {
        val nameParams = UserNameParams(
            userId = userProfile.id,
            nameOutside = userProfile.displayName
        )
        // The profile's displayName is passed both in the params and to resolveName.
        val name = userNameResolver.resolve(nameParams).resolveName(
            context.resources, userProfile.displayName
        )
        val symbol = userStatus?.customStatus?.emoji

        // For example, the name Ann with a custom emoji becomes Ann, a space and the emoji. With
        // no custom status, or with statuses hidden, it stays Ann.
        return if (isStatusHidden(experimentConfig)) {
            name
        } else {
            buildString {
                append(name)
                if (symbol != null) {
                    append(" $symbol")
                }
            }
        }
    }

    private fun UserStatus.formatStatus(): String =
        UserStatusViewData
            .fromUserStatus(this)
            .getTitle(context.resources)

    private fun ProfileComponent.selectFlow() =
        if (this.getAuthorizationObservable().isAuthorized()) {
            authorizedFlow()
        } else {
            unauthorizedFlow()
        }

    /**
     * combine waits for one value from each source, then rebuilds on every new emission from
     * either one. Null personal info is filtered out, while a null status passes through.
     */
    private fun ProfileComponent.authorizedFlow() = combine(
        this.getPersonalInfoUseCase().observeUnit().filterNotNull(),
        this.userStatusSource().observeUnit()
    ) { userProfile, userStatus ->
        buildUserState(
            this.messengerAwaiter(),
            userProfile,
            userStatus,
            this.userNameResolver()
        )
    }

    private fun ProfileComponent.unauthorizedFlow() =
        this.getPersonalInfoUseCase()
            .observeUnit().filterNotNull()
            .mapLatest { buildUserState(this.messengerAwaiter(), it, null, this.userNameResolver()) }

    private suspend fun fetchUser(messenger: MessengerAwaiter): Uid? =
        messenger.awaitMessenger()?.let {
            // The messenger's value and environment form the uid, and a null messenger gives a
            // null uid.
            Uid(it.value, it.environment.toPassportEnv())
        }

    /**
     * Each auth environment maps one-to-one onto the passport environment of the same name. The
     * when is exhaustive, so a new AuthEnvironment value needs its own branch here.
     */
    private fun AuthEnvironment.toPassportEnv() =
        when (this) {
            AuthEnvironment.Production -> PassportEnv.PRODUCTION
            AuthEnvironment.TeamProduction -> PassportEnv.TEAM_PRODUCTION
            AuthEnvironment.Testing -> PassportEnv.TESTING
            AuthEnvironment.TeamTesting -> PassportEnv.TEAM_TESTING
            AuthEnvironment.Rc -> PassportEnv.RC
        }

    companion object {
        /**
         * Uid(0) marks the anonymous user in both the initial empty state and the placeholder.
         */
        private val ANONYMOUS_UID = Uid(0)
        private val EMPTY_STATE = AccountList(ANONYMOUS_UID, emptyList())
    }
}
