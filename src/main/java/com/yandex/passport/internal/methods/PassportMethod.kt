/*
 * Gives each call of the inter-process API a typed view over its argument bundle. Every subclass
 * fixes its MethodRef in the constructor. Its properties are custom getters that read through a
 * codec and, where that codec's read is untyped, cast the result. Nothing is cached, so each
 * access reads again, and a value of the wrong type shows up only as a ClassCastException when the
 * property is used. Account-bearing methods share passportUid(), which reads the "passport-uid"
 * entry, and the two stash methods share stashCell().
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.net.Uri
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.account.implToEnvironment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.properties.UpdateableProperties
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.stash.StashCell

/**
 * One call of the library's inter-process API: which method it is ([methodRef]) and the bundle of
 * arguments it was written with. Each nested class is one method, rebuilt from its bundle by the
 * method's factory; its typed members read the arguments back through the argument's codec
 * (`*Key`, `*Method`), so a required argument missing from the bundle fails when it is read. A
 * method with no arguments is an object.
 */
internal sealed class PassportMethod(val methodRef: MethodRef, val arguments: Bundle) {

    /** The account's uid, stored under [PassportUidKey]. */
    protected fun passportUid(): PassportUidImpl = PassportUidKey.INSTANCE.read(arguments) as PassportUidImpl

    /** The stash cell named under [StashCellKey]; a name no cell has fails, as [StashCellRequest] does. */
    protected fun stashCell(): StashCell = StashCellKey.INSTANCE.read(arguments).let { name ->
        StashCell.fromValue(name) ?: error("no such cell $name")
    }

    /**
     * Exposes no typed argument; anything its bundle holds is reachable only through arguments.
     */
    class AddAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.AddAccount, arguments)

    /**
     * One of many methods whose only typed argument is the account uid, read through the shared
     * passportUid() helper.
     */
    class CorruptMasterTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.CorruptMasterToken, arguments) {
        /**
         * Each access reads the bundle and casts again, so a value under the key that is not a
         * PassportUidImpl throws here and not when the method object is built.
         */
        val uid: PassportUidImpl get() = passportUid()
    }

    class DowngradeAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.DowngradeAccount, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class ExecuteCheckVpnStatusMethod(arguments: Bundle) : PassportMethod(MethodRef.ExecuteCheckVpnStatus, arguments) {
        /**
         * The codec's read yields the Boolean directly, with no cast.
         */
        val isForceCheck: Boolean get() = ForceCheckKey.INSTANCE.read(arguments)
    }

    class GetAccountsListMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAccountsList, arguments)

    class GetBooleanFlagMethod(arguments: Bundle) : PassportMethod(MethodRef.GetBooleanFlag, arguments) {
        /**
         * The codec's read result is cast to FlagName, so a value of another type under that key
         * throws ClassCastException when flagName is read.
         */
        val flagName: FlagName get() = FlagNameMethod.INSTANCE.read(arguments) as FlagName
    }

    class GetLinkageCandidateMethod(arguments: Bundle) : PassportMethod(MethodRef.GetLinkageCandidate, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    /**
     * The uid and the client credentials are read independently, so one can fail while the other
     * still succeeds.
     */
    class GetTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.GetToken, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        /**
         * Cast from the codec's untyped read; a mismatch surfaces only when this property is
         * accessed.
         */
        val clientCredentials: ClientCredentials get() = ClientCredentialsMethod.INSTANCE.read(arguments) as ClientCredentials
    }

    /**
     * These four methods, like AddAccountMethod, expose no typed arguments.
     */
    class OnAppBackgroundStateChangedMethod(arguments: Bundle) : PassportMethod(MethodRef.OnAppBackgroundStateChanged, arguments)
    class OnNewPushTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.OnNewPushToken, arguments)
    class OnPushMessageReceivedMethod(arguments: Bundle) : PassportMethod(MethodRef.OnPushMessageReceived, arguments)
    class PerformLinkageForceMethod(arguments: Bundle) : PassportMethod(MethodRef.PerformLinkageForce, arguments)

    class RemoveAccountExplicitlyMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveAccountExplicitly, arguments) {
        /**
         * Same uid read as elsewhere, under the property name passportUid rather than uid, as in
         * GetLocationIdMethod, GetOtpByTrackMethod and TryAddPlusDeviceMethod.
         */
        val passportUid: PassportUidImpl get() = passportUid()
    }

    /**
     * Takes no typed argument, unlike RemoveAccountExplicitlyMethod just above, which reads a uid.
     */
    class RemoveAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveAccount, arguments)

    class RemoveLegacyExtraDataUidMethod(arguments: Bundle) : PassportMethod(MethodRef.RemoveLegacyExtraDataUid, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    /**
     * Two arguments: the uid and a boolean under IsAutoLoginDisabledKey.
     * SetAutoLoginFromCredentialManagerDisabledMethod reads its value from that same codec.
     */
    class SetAutoLoginDisabledMethod(arguments: Bundle) : PassportMethod(MethodRef.SetAutoLoginDisabled, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val enabled: Boolean get() = IsAutoLoginDisabledKey.INSTANCE.read(arguments)
    }

    /**
     * The only method here whose uid is optional; every other uid reader calls passportUid()
     * unconditionally.
     */
    class SetCurrentAccountMethod(arguments: Bundle) : PassportMethod(MethodRef.SetCurrentAccount, arguments) {
        /** No uid in the bundle means no account is to be current. */
        val uid: PassportUidImpl?
            get() = if (arguments.containsKey(PassportUidKey.INSTANCE.key)) passportUid() else null
    }

    class GetAccountByUidMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAccountByUid, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    /**
     * Looks up by account name; the String comes straight from AccountNameKey's read, with no
     * cast.
     */
    class GetAccountByNameMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAccountByName, arguments) {
        val accountName: String get() = AccountNameKey.INSTANCE.read(arguments)
    }

    class GetAccountByMachineReadableLoginMethod(arguments: Bundle) :
        PassportMethod(MethodRef.GetAccountByMachineReadableLogin, arguments) {
        val machineReadableLogin: String get() = MachineReadableLoginKey.INSTANCE.read(arguments)
    }

    /**
     * Carries a uid and a process tag string, each read from its own entry.
     */
    class GetTrackPayloadMethod(arguments: Bundle) : PassportMethod(MethodRef.GetTrackPayload, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val processTag: String get() = ProcessTagKey.INSTANCE.read(arguments)
    }

    /**
     * An object, so every GetCurrentAccount call is this one instance over the shared
     * Bundle.EMPTY.
     */
    object GetCurrentAccountMethod : PassportMethod(MethodRef.GetCurrentAccount, Bundle.EMPTY)

    class DropTokenMethod(arguments: Bundle) : PassportMethod(MethodRef.DropToken, arguments) {
        /**
         * The client token comes from PassportClientTokenMethod and is cast to ClientToken on each
         * read.
         */
        val clientToken: ClientToken get() = PassportClientTokenMethod.INSTANCE.read(arguments) as ClientToken
    }

    class GetInvalidCookiesAndDeleteAuthCookieMethod(arguments: Bundle) :
        PassportMethod(MethodRef.GetInvalideCookiesAndDeleteAuthCookie, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class LogoutMethod(arguments: Bundle) : PassportMethod(MethodRef.Logout, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class PerformSyncMethod(arguments: Bundle) : PassportMethod(MethodRef.PerformSync, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class UpdateAvatarMethod(arguments: Bundle) : PassportMethod(MethodRef.UpdateAvatar, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        /**
         * Cast to Uri; AcceptAuthInTrackMethod reads its url through the same UriMethod codec.
         */
        val url: Uri get() = UriMethod.INSTANCE.read(arguments) as Uri
    }

    /**
     * Four arguments: the uid and three strings (trackId, deviceCode and userCode), each from its
     * own codec. DeviceCodeKey is shared with AuthorizeByDeviceCodeMethod, and TrackIdKey with
     * AuthByQrLinkMethod.
     */
    class SendAuthToTrackMethod(arguments: Bundle) : PassportMethod(MethodRef.SendAuthToTrack, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val trackId: String get() = TrackIdKey.INSTANCE.read(arguments)
        val deviceCode: String get() = DeviceCodeKey.INSTANCE.read(arguments)
        val userCode: String get() = UserCodeKey.INSTANCE.read(arguments)
    }

    class GetUidByNormalizedLoginMethod(arguments: Bundle) : PassportMethod(MethodRef.GetUidByNormalizedLogin, arguments) {
        val normalizedDisplayLogin: String get() = NormalizedDisplayLoginKey.INSTANCE.read(arguments)
    }

    /**
     * The uid and the host the cookie is for; UpdateAuthCookieMethod reads the same HostKey entry.
     */
    class GetAuthCookieMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAuthCookie, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val host: String get() = HostKey.INSTANCE.read(arguments)
    }

    /** [shouldStore] is the public call's "force": fetch and store a fresh cookie even when one is stored. */
    class UpdateAuthCookieMethod(arguments: Bundle) : PassportMethod(MethodRef.UpdateAuthCookie, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val host: String get() = HostKey.INSTANCE.read(arguments)
        val shouldStore: Boolean get() = ForceUpdateKey.INSTANCE.read(arguments)
    }

    class GetLocationIdMethod(arguments: Bundle) : PassportMethod(MethodRef.GetLocationId, arguments) {
        val passportUid: PassportUidImpl get() = passportUid()
    }

    class GetFlagCredentialManagerForAutoLoginMethod(arguments: Bundle) :
        PassportMethod(MethodRef.GetFlagCredentialManagerForAutoLogin, arguments)

    class IsMasterTokenValidMethod(arguments: Bundle) : PassportMethod(MethodRef.IsMasterTokenValid, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    /**
     * This and the next five methods take no arguments and are objects over Bundle.EMPTY.
     */
    object EchoMethod : PassportMethod(MethodRef.Echo, Bundle.EMPTY)

    object GetDebugJsonMethod : PassportMethod(MethodRef.GetDebugJSon, Bundle.EMPTY)

    object IsAutoLoginFromCredentialManagerDisabledMethod :
        PassportMethod(MethodRef.IsAutoLoginFromCredentialManagerDisabled, Bundle.EMPTY)

    object UploadDiaryMethod : PassportMethod(MethodRef.UploadDiary, Bundle.EMPTY)

    object GetSilentPushConfigMethod : PassportMethod(MethodRef.GetSilentPushConfig, Bundle.EMPTY)

    object GetSavedPushPayloadMethod : PassportMethod(MethodRef.GetSavedPushPayload, Bundle.EMPTY)

    class DeleteSavedPushPayloadMethod(arguments: Bundle) : PassportMethod(MethodRef.DeleteSavedPushPayload, arguments) {
        /**
         * Nullable: the codec's read may give null, and it is passed on rather than rejected.
         */
        val pushId: String? get() = PushIdKey.INSTANCE.read(arguments)
    }

    class AuthorizeByCodeMethod(arguments: Bundle) : PassportMethod(MethodRef.AuthorizeByCode, arguments) {
        /**
         * Both public properties derive from this single Code argument, which is read and cast
         * anew for each of them. The environment is converted with implToEnvironment into the
         * common Environment type.
         */
        private val passportCode: Code get() = PassportCodeMethod.INSTANCE.read(arguments) as Code
        val code: String get() = passportCode.value
        val environment: Environment get() = passportCode.environment.implToEnvironment()
    }

    class AuthorizeByCookieMethod(arguments: Bundle) : PassportMethod(MethodRef.AuthorizeByCookie, arguments) {
        /**
         * Cast to Cookie from PassportCookieMethod's read on every access.
         */
        val cookie: Cookie get() = PassportCookieMethod.INSTANCE.read(arguments) as Cookie
    }

    class AuthorizeByTrackIdMethod(arguments: Bundle) : PassportMethod(MethodRef.AuthorizeByTrackId, arguments) {
        /**
         * The track arrives as a TrackId object through TrackIdMethod2. SendAuthToTrackMethod and
         * AuthByQrLinkMethod instead read a plain String track id through TrackIdKey, so the two
         * entries are not interchangeable.
         */
        val trackId: TrackId get() = TrackIdMethod2.INSTANCE.read(arguments) as TrackId
    }

    /**
     * Three arguments: the environment, the track id string and the magic-link state, each read
     * separately.
     */
    class AuthByQrLinkMethod(arguments: Bundle) : PassportMethod(MethodRef.AuthByQrLink, arguments) {
        val environment: PassportEnvironmentImpl
            get() = PassportEnvironmentMethod.INSTANCE.read(arguments) as PassportEnvironmentImpl
        val trackId: String get() = TrackIdKey.INSTANCE.read(arguments)
        /**
         * Cast to GetTrackFromMagicRequest.State from its own codec's read.
         */
        val state: GetTrackFromMagicRequest.State
            get() = TrackFromMagicStateMethod.INSTANCE.read(arguments) as GetTrackFromMagicRequest.State
    }

    class AuthorizeByDeviceCodeMethod(arguments: Bundle) : PassportMethod(MethodRef.AuthorizeByDeviceCode, arguments) {
        /**
         * Read through PassportEnvironmentMethod and cast, as in AuthByQrLinkMethod,
         * GetDeviceCodeMethod, GetQrLinkMethod and GetTurboAppUserInfoMethod.
         */
        val environment: PassportEnvironmentImpl
            get() = PassportEnvironmentMethod.INSTANCE.read(arguments) as PassportEnvironmentImpl
        val deviceCode: String get() = DeviceCodeKey.INSTANCE.read(arguments)
    }

    class GetPushCodeMethod(arguments: Bundle) : PassportMethod(MethodRef.GetPushCode, arguments) {
        /**
         * Cast to PushPayload from PushPayloadHolderMethod's read.
         */
        val payload: PushPayload get() = PushPayloadHolderMethod.INSTANCE.read(arguments) as PushPayload
    }

    class GetOtpByTrackMethod(arguments: Bundle) : PassportMethod(MethodRef.GetOtpByTrack, arguments) {
        val passportUid: PassportUidImpl get() = passportUid()
        /**
         * A TrackId object from TrackIdMethod2, the same codec AuthorizeByTrackIdMethod uses.
         */
        val track: TrackId get() = TrackIdMethod2.INSTANCE.read(arguments) as TrackId
    }

    class DropAllTokensByUidMethod(arguments: Bundle) : PassportMethod(MethodRef.DropAllTokensByUid, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    /**
     * Stashes one value for one account: the uid, the cell resolved by name through stashCell(),
     * and a nullable value.
     */
    class StashValueMethod(arguments: Bundle) : PassportMethod(MethodRef.StashValue, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val cell: StashCell get() = stashCell()
        val value: String? get() = StashValueKey.INSTANCE.read(arguments)
    }

    class StashValueBatchMethod(arguments: Bundle) : PassportMethod(MethodRef.StashValueBatch, arguments) {
        /**
         * Reads the whole list and casts each element, building a new list on every access. One
         * element of another type makes the whole read throw ClassCastException.
         */
        val uids: List<PassportUidImpl> get() = UidsListMethod.INSTANCE.read(arguments).map { it as PassportUidImpl }
        val cell: StashCell get() = stashCell()
        /**
         * One value for the whole uid list, read from the same StashValueKey entry that
         * StashValueMethod uses.
         */
        val value: String? get() = StashValueKey.INSTANCE.read(arguments)
    }

    class IsAutoLoginDisabledMethod(arguments: Bundle) : PassportMethod(MethodRef.IsAutoLoginDisabled, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class SetAutoLoginFromCredentialManagerDisabledMethod(arguments: Bundle) :
        PassportMethod(MethodRef.SetAutoLoginFromCredentialManagerDisabled, arguments) {
        val value: Boolean get() = IsAutoLoginDisabledKey.INSTANCE.read(arguments)
    }

    class TryAutoLoginMethod(arguments: Bundle) : PassportMethod(MethodRef.TryAutoLogin, arguments) {
        /**
         * Cast to AutoLoginProperties from the codec's read on every access.
         */
        val properties: AutoLoginProperties get() = PassportAutoLoginPropertiesMethod.INSTANCE.read(arguments) as AutoLoginProperties
    }

    class UpdatePropertiesMethod(arguments: Bundle) : PassportMethod(MethodRef.UpdateProperties, arguments) {
        /**
         * Cast to UpdateableProperties on every access.
         */
        val properties: UpdateableProperties get() = UpdateablePropertiesMethod.INSTANCE.read(arguments) as UpdateableProperties
    }

    class UpdatePersonProfileMethod(arguments: Bundle) : PassportMethod(MethodRef.UpdatePersonProfile, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        /**
         * The profile is cast to PersonProfile, separately from the uid read.
         */
        val personProfile: PersonProfile get() = PersonProfileMethod.INSTANCE.read(arguments) as PersonProfile
    }

    /**
     * An array [0, 2] becomes the first and third PushPlatform entries. A missing array, or an
     * ordinal no entry has (for example 7 when there are fewer entries), throws
     * IllegalStateException through error().
     */
    class ProvidePushProviderSupportedPlatformsMethod(arguments: Bundle) :
        PassportMethod(MethodRef.ProvidePushProviderSupportedPlatforms, arguments) {
        /** The platforms under [PushPlatformMethod]'s key, each by its ordinal as that codec stores one. */
        val platforms: List<PushPlatform>
            get() = (arguments.getIntArray(PushPlatformMethod.INSTANCE.key) ?: error("can't get required platforms ${PushPlatformMethod.INSTANCE.key}"))
                .map { ordinal -> PushPlatform.entries.firstOrNull { it.ordinal == ordinal } ?: error("no push platform $ordinal") }
    }

    class GetAuthorizationUrlMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAuthorizationUrl, arguments) {
        /**
         * Cast to AuthorizationUrlProperties on every access.
         */
        val params: AuthorizationUrlProperties
            get() = AuthorizationUrlPropertiesMethod.INSTANCE.read(arguments) as AuthorizationUrlProperties
    }

    /**
     * Takes an environment, an optional device name and a boolean clientBound, each from its own
     * codec; deviceName may read as null.
     */
    class GetDeviceCodeMethod(arguments: Bundle) : PassportMethod(MethodRef.GetDeviceCode, arguments) {
        val environment: PassportEnvironmentImpl
            get() = PassportEnvironmentMethod.INSTANCE.read(arguments) as PassportEnvironmentImpl
        val deviceName: String? get() = DeviceNameKey.INSTANCE.read(arguments)
        val clientBound: Boolean get() = ClientBoundKey.INSTANCE.read(arguments)
    }

    class GetChildCodeByUidParentMethod(arguments: Bundle) : PassportMethod(MethodRef.GetChildCodeByUidParent, arguments) {
        /**
         * Both uids come from their own codecs, ChildUidMethod and ParentUidMethod, not from the
         * shared passport-uid entry, so one bundle can carry both.
         */
        val childUid: PassportUidImpl get() = ChildUidMethod.INSTANCE.read(arguments) as PassportUidImpl
        val parentUid: PassportUidImpl get() = ParentUidMethod.INSTANCE.read(arguments) as PassportUidImpl
        /** Whose client the code is for: the host's, given credentials, or none. */
        val code: CredentialProvider get() = ClientCredentialProviderMethod.INSTANCE.read(arguments) as CredentialProvider
    }

    /**
     * The uid plus two required strings, service and brand, read without casts.
     */
    class TryAddPlusDeviceMethod(arguments: Bundle) : PassportMethod(MethodRef.TryAddPlusDevice, arguments) {
        val passportUid: PassportUidImpl get() = passportUid()
        val service: String get() = ServiceMethod.INSTANCE.read(arguments)
        val brand: String get() = BrandMethod.INSTANCE.read(arguments)
    }

    class GetPersonProfileMethod(arguments: Bundle) : PassportMethod(MethodRef.GetPersonProfile, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        /**
         * The flag's Boolean comes directly from NeedDisplayNameVariantsKey's read.
         */
        val needDisplayNameVariants: Boolean get() = NeedDisplayNameVariantsKey.INSTANCE.read(arguments)
    }

    class AcceptAuthInTrackMethod(arguments: Bundle) : PassportMethod(MethodRef.AcceptAuthInTrack, arguments) {
        val uid: PassportUidImpl get() = passportUid()
        val url: Uri get() = UriMethod.INSTANCE.read(arguments) as Uri
    }

    class GetAccountManagementUrlMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAccountManagementUrl, arguments) {
        val uid: PassportUidImpl get() = passportUid()
    }

    class GetAnonymizedUserInfoMethod(arguments: Bundle) : PassportMethod(MethodRef.GetAnonymizedUserInfo, arguments) {
        /**
         * Cast to TurboAppAuthProperties on every access.
         */
        val turboAppAuthProperties: TurboAppAuthProperties
            get() = TurboAppAuthPropertiesMethod.INSTANCE.read(arguments) as TurboAppAuthProperties
    }

    /**
     * An environment is the only argument needed here.
     */
    class GetQrLinkMethod(arguments: Bundle) : PassportMethod(MethodRef.GetQrLink, arguments) {
        val environment: PassportEnvironmentImpl
            get() = PassportEnvironmentMethod.INSTANCE.read(arguments) as PassportEnvironmentImpl
    }

    class GetTurboAppUserInfoMethod(arguments: Bundle) : PassportMethod(MethodRef.GetTurboAppUserInfo, arguments) {
        val environment: PassportEnvironmentImpl
            get() = PassportEnvironmentMethod.INSTANCE.read(arguments) as PassportEnvironmentImpl
        /**
         * The codec's read can give null. A missing client id then throws IllegalStateException
         * with a message naming the key, rather than passing null on.
         */
        val clientId: String get() = ClientIdKey.INSTANCE.read(arguments) ?: error("can't get required string ${ClientIdKey.INSTANCE.key}")
    }
}
