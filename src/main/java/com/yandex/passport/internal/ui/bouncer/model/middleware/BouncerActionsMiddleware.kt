/*
 * Maps each mansion-display action on an action stream to exactly one follow-up action: either a
 * Fallback carrying a BouncerState4.Fallback, or a StartSloth carrying SlothParams. apply filters
 * the stream and calls createState for each action. needsExternalAuth picks the branch, and the
 * sloth branch relies on buildLoginParams to choose the request kind. Results depend on the
 * incoming action, the injected Passport properties, the feature flag resolver and the account
 * snapshot. The reporter is called only on the phone-confirmation path.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.reporters.UidReporter4
import com.yandex.passport.internal.sloth.SlothMappers
import com.yandex.passport.internal.toSocialConfiguration
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.internal.ui.domik.DomikExternalAuthRequest
import com.yandex.passport.sloth.data.AccountForProfile
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/**
 * The injected properties are the global Passport properties, distinct from action.properties;
 * both are combined whenever sloth login properties are built.
 */
internal class BouncerActionsMiddleware @Inject constructor(
    private val properties: PassportPropertiesImpl,
    private val flagsRepository: ExperimentAwareFlagResolver,
    private val reporter: UidReporter4,
    private val accountsRetriever: AccountRecord
) : Middleware<Any, Any> {

    // Turns every ShowMansion action into either a fallback or a sloth start action.
    override fun apply(actions: Flow<Any>): Flow<Any> =
        flow {
            // Actions of any other type are dropped. The output therefore holds one action per
            // ShowMansion input, in arrival order, because collect suspends on each emit.
            actions
                .filterIsInstance<BouncerAction.ShowMansion>()
                .collect { emit(createState(it)) }
        }

    /**
     * Checks run in a fixed order and the first match wins: phone confirmation, turbo,
     * registration, relogin by uid, preferred phonish, then plain login. For example, properties
     * with both phoneConfirm and turbo set yield PhoneConfirm, and the turbo data is ignored.
     */
    private fun buildLoginParams(action: BouncerAction.ShowMansion): SlothRequest {
        if (action.properties.phoneConfirm != null) {
            // expiresAt falls back to 0 when the action carries no bindPhoneAccount.
            val result = SlothRequest.PhoneConfirm(
                uid = UidMapper.passportUidToUid(action.properties.phoneConfirm.uid),
                expiresAt = action.bindPhoneAccount?.expiresIn ?: 0,
                phoneNumber = action.properties.phoneConfirm.phoneNumber,
                editable = action.properties.phoneConfirm.editable,
                properties = SlothMappers.toSlothLoginProperties(
                    passportProperties = properties,
                    flags = action.properties
                )
            )
            // The event is reported only after the request object is built, and it uses the
            // decimal string of the uid value.
            reporter.reportAccountEvent(action.properties.phoneConfirm.uid.value.toString())
            return result
        }
        if (action.properties.turbo != null) {
            return SlothRequest.Turbo(
                phoneNumber = action.properties.turbo.phoneNumber,
                email = action.properties.turbo.email,
                firstName = action.properties.turbo.firstName,
                lastName = action.properties.turbo.lastName,
                properties = SlothMappers.toSlothLoginProperties(
                    passportProperties = properties,
                    flags = action.properties
                )
            )
        }
        if (action.properties.isRegistration) {
            // fromLogin is true whenever any accounts are known; for example, one existing account
            // gives true and an empty list gives false.
            val fromLogin = !action.accounts.isEmpty()

            // accountForProfile is null when there is no accountForProfileUid. When it is set, the
            // master uid comes from a fresh accounts snapshot and is null if that uid is not
            // stored.
            return SlothRequest.Registration(
                properties = SlothMappers.toSlothLoginProperties(
                    passportProperties = properties,
                    flags = action.properties
                ),
                fromLogin = fromLogin,
                accountForProfile = action.accountForProfileUid?.let { uid ->
                    AccountForProfile(
                        uid = uid,
                        accountMasterUid = accountsRetriever.accountsSnapshot().accountByUid(uid)?.masterUid
                    )
                }
            )
        }
        if (action.properties.passportUid != null) {
            // The login prefers the selected account's display login over the login in properties,
            // and editability follows accountChangeAllowed.
            return SlothRequest.Relogin(
                login = action.selectedAccount?.displayLogin ?: action.properties.login,
                uid = UidMapper.passportUidToUid(action.properties.passportUid),
                editable = action.accountChangeAllowed,
                properties = SlothMappers.toSlothLoginProperties(
                    passportProperties = properties,
                    flags = action.properties
                )
            )
        }
        if (action.properties.visualProperties.isPreferPhonishAuth) {
            return SlothRequest.Phonish(
                properties = SlothMappers.toSlothLoginProperties(
                    passportProperties = properties,
                    flags = action.properties
                )
            )
        }
        // Reached only when no earlier case matched; fromLogin follows the same non-empty accounts
        // rule as registration.
        return SlothRequest.Login(
            login = action.properties.login,
            properties = SlothMappers.toSlothLoginProperties(
                passportProperties = properties,
                flags = action.properties
            ),
            fromLogin = action.accounts.isNotEmpty()
        )
    }

    private fun createState(
        action: BouncerAction.ShowMansion
    ): BouncerAction {
        // When needsExternalAuth returns true, the action goes to the fallback state, so
        // buildLoginParams never runs for it.
        if (needsExternalAuth(action)) {
            return createExternalAuthState(action)
        } else {
            return createSlothState(action)
        }
    }

    private fun createExternalAuthState(
        action: BouncerAction.ShowMansion
    ): BouncerAction.Fallback {

        // socialRequest is built only when a social configuration is present and is null
        // otherwise. The remaining fields are copied from the action unchanged, with relogin
        // passed as shouldRelogin.
        val slothParams = action.properties
        return BouncerAction.Fallback(
            BouncerState4.Fallback(
                properties = slothParams,
                canGoBack = action.canGoBack,
                accounts = action.accounts,
                selectedAccount = action.selectedAccount,
                accountChangeAllowed = action.accountChangeAllowed,
                shouldRelogin = action.relogin,
                socialRequest = slothParams.socialConfiguration?.let { social ->
                    DomikExternalAuthRequest.Social(
                        social = social.toSocialConfiguration()
                    )
                }
            )
        )
    }

    /**
     * The webAmEnabled flag is resolved on every call, so a flag change applies to the next
     * action. The environment is taken from the account filter.
     */
    private fun createSlothState(
        action: BouncerAction.ShowMansion
    ): BouncerAction.StartSloth =
        BouncerAction.StartSloth(
            SlothParams(
                request = buildLoginParams(action),
                environment = EnvironmentMapper.implToEnvironment(action.properties.filter.environment),
                webAmProperties = SlothMappers.toCommonWebProperties(
                    action.properties.webAmProperties,
                    isWebviewBasedUiDialogsEnabled = flagsRepository.resolve(FeatureFlags.webAmEnabled)
                )
            )
        )

    private fun needsExternalAuth(
        action: BouncerAction.ShowMansion
    ): Boolean {
        // Any single condition is enough: a uid in uidHolder, a social configuration, a filter
        // that accepts phonish accounts, or a selected account of social or mailish type. For
        // example, a filter supporting phonish sends the action to fallback even when no account
        // is selected.
        return action.properties.uidHolder.uid != null
                || action.properties.socialConfiguration != null
                || action.properties.filter.supports(PassportAccountType.PHONISH)
                || action.selectedAccount?.passportAccountType == PassportAccountType.SOCIAL
                || action.selectedAccount?.passportAccountType == PassportAccountType.MAILISH
    }
}
