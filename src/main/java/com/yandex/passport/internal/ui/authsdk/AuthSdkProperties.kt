/*
 * Builds and carries the parameters of an auth SDK authorization request. The companion reads them
 * from an activity's extras, or from turbo app properties found there, and the data class moves
 * them between components as a Parcelable. toSlothParams then turns them into the request for the
 * web flow. Both factory paths add the childish account type to the filter, and toSlothParams adds
 * it again to whatever filter the login properties hold. writeToParcel and ParcelCreator must keep
 * the same field order, or restored objects get shifted fields.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.PassportAppInfo
import com.yandex.passport.internal.helper.TurboAppIdHelper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.sloth.toSlothAccountType
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.uid.PassportUidBundles
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import kotlinx.parcelize.parcelableCreator

/**
 * callerAppId is null when the activity was started from its own package, and callerFingerprint
 * and turboAppIdentifier are derived from that value in the companion factories.
 */
data class AuthSdkProperties(
    val clientId: String,
    val scopes: List<String>,
    val responseType: String,
    val loginProperties: LoginProperties,
    val forceConfirm: Boolean,
    val selectedUid: PassportUidImpl?,
    val callerAppId: String?,
    val callerFingerprint: String?,
    val turboAppIdentifier: String?,
) : Parcelable {

    val hasTurboAppIdentifier: Boolean get() = turboAppIdentifier != null

    /**
     * Null when there is no identifier; otherwise the stored value passed through
     * TurboAppIdHelper.decode.
     */
    val decodedTurboAppIdentifier: String? get() = turboAppIdentifier?.let(TurboAppIdHelper::decode)

    /**
     * The uid argument is used only when selectedUid is null, and state is passed through
     * unchanged into the request. The environment comes from the primary environment of the login
     * filter.
     */
    internal fun toSlothParams(uid: Uid, state: String): SlothParams {
        // A null source becomes the literal string "null", and two-factor and additional actions
        // are always off for this request.
        val slothLoginProperties = SlothLoginProperties(
            source = loginProperties.source ?: "null",
            isSocialAuthorizationEnabled = loginProperties.visualProperties.isSocialAuthorizationEnabled,
            isNoReturnToHost = loginProperties.visualProperties.isNoReturnToHost,
            isEnable2fa = false,
            additionalActionRequest = null,
            theme = loginProperties.theme.toSlothTheme(),
            // The login filter with childish accounts added
            supportedAccountTypes = Filter.Builder().copyFrom(loginProperties.filter)
                .apply { includeAccountType(PassportAccountType.CHILDISH) }
                .build().accountTypes.map { it.toSlothAccountType() }
                .toCollection(EnumSet.noneOf(SlothAccountType::class.java))
        )
        // Kaleidoscope is always enabled for the web properties of this request.
        return SlothParams(
            variant = SlothRequest.AuthSdk(
                clientId = clientId,
                responseType = responseType,
                loginProperties = slothLoginProperties,
                forceConfirm = forceConfirm,
                selectedUid = selectedUid?.let(UidMapper::passportUidToUid) ?: uid,
                callerAppId = callerAppId,
                fingerprint = callerFingerprint,
                state = state
            ),
            environment = EnvironmentMapper.implToEnvironment(loginProperties.filter.primaryEnvironment),
            commonWebProperties = CommonWebProperties(isKaleidoscopeEnabled = true)
        )
    }

    /**
     * Stores the object under the same key fromBundle reads, so the two round-trip through intent
     * extras.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable("auth_sdk_properties", this@AuthSdkProperties)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable selectedUid is preceded by a 1/0 presence flag, while the nullable strings rely on
     * writeString accepting null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeStringList(scopes)
        dest.writeString(responseType)
        loginProperties.writeToParcel(dest, flags)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(if (forceConfirm) 1 else 0)
        if (selectedUid != null) {
            dest.writeInt(1)
            selectedUid.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(callerAppId)
        dest.writeString(callerFingerprint)
        dest.writeString(turboAppIdentifier)
    }

    class ParcelCreator : Parcelable.Creator<AuthSdkProperties> {
        override fun createFromParcel(source: Parcel): AuthSdkProperties {
            // Reads in the same order as writeToParcel. The non-null assertions throw if clientId,
            // scopes or responseType come back null.
            return AuthSdkProperties(
                clientId = source.readString()!!,
                scopes = source.createStringArrayList()!!,
                responseType = source.readString()!!,
                loginProperties = parcelableCreator<LoginProperties>().createFromParcel(source),
                forceConfirm = source.readInt() != 0,
                selectedUid = if (source.readInt() != 0) PassportUidImpl.CREATOR.createFromParcel(source) else null,
                callerAppId = source.readString(),
                callerFingerprint = source.readString(),
                turboAppIdentifier = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<AuthSdkProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSdkProperties> = ParcelCreator()

        /**
         * Only the primary environment and the childish account type are set; everything else
         * stays at the builder's defaults.
         */
        private fun buildChildishFilter(environment: IntValue): Filter {
            return Filter.Builder()
                .setPrimaryEnvironment(environment)
                .includeAccountType(PassportAccountType.CHILDISH)
                .build()
        }

        /**
         * For example, useTestEnv true gives a TESTING filter and false a PRODUCTION one, both
         * including childish accounts.
         */
        @JvmStatic
        fun filterFor(useTestEnv: Boolean): Filter {
            val env = if (useTestEnv) PassportEnvironmentImpl.TESTING else PassportEnvironmentImpl.PRODUCTION
            return buildChildishFilter(env)
        }

        /**
         * Throws NullPointerException if the bundle holds nothing under the key written by
         * toBundle.
         */
        fun fromBundle(bundle: Bundle): AuthSdkProperties {
            return bundle.getParcelable<AuthSdkProperties>("auth_sdk_properties")!!
        }

        /**
         * getCallingPackage is only set when the activity was started for a result. A call from
         * the activity's own package is treated as having no external caller.
         */
        fun fromActivity(bundle: Bundle, activity: Activity): AuthSdkProperties {
            val callingPackage = activity.callingPackage
            val callerAppId = if (callingPackage == activity.packageName) null else callingPackage

            // Turbo app properties take precedence; when they are present, none of the keys below
            // are read.
            TurboAppAuthProperties.fromBundleParcelable(bundle)?.let {
                return fromTurboApp(it, activity, callerAppId)
            }

            // The client id is the only required key, and a missing value throws
            // IllegalStateException.
            val clientId = bundle.getString("com.yandex.auth.CLIENT_ID")
                ?: throw IllegalStateException("Required value was null.".toString())
            val requestedScopes = bundle.getStringArrayList("com.yandex.auth.SCOPES") ?: listOf()
            val responseType = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token")
            val useTestEnv = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV", false)
            // A missing filter falls back to one built from the testing flag. A read that throws
            // is logged when assertions are enabled and gets the same fallback.
            val filter = try {
                bundle.getParcelable<Filter>("com.yandex.passport.ACCOUNTS_FILTER") ?: filterFor(useTestEnv)
            } catch (e: Exception) {
                if (LoggerAssertions.isEnabled) {
                    LoggerAssertions.log("", e)
                }
                filterFor(useTestEnv)
            }
            // The int indexes the enum's declared order, so 0 picks the first theme. A value
            // outside that range throws ArrayIndexOutOfBoundsException.
            val theme = PassportTheme.values()[bundle.getInt("com.yandex.passport.THEME", 0)]
            // A uid stored by PassportUidBundles wins. Otherwise a raw UID_VALUE is used only if
            // it is positive, and it is placed in the filter's primary environment, so 0 or a
            // negative value leaves no account selected.
            var uid: PassportUidImpl? = PassportUidBundles.getPassportUid(bundle)
            if (uid == null) {
                if (bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                    val value = bundle.getLong("com.yandex.auth.UID_VALUE")
                    if (value > 0) {
                        uid = PassportUidImpl(filter.primaryEnvironment, value)
                    }
                }
            }
            val loginHint = bundle.getString("com.yandex.auth.LOGIN_HINT")
            val forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM", false)

            // The source tag marks the plain SDK path, as opposed to passport/turboapp in
            // fromTurboApp.
            val loginProperties = LoginProperties.Builder()
                .setDefaults()
                .withFilter(filter)
                .withTheme(theme)
                .setLoginHint(loginHint)
                .selectAccount(uid)
                .setSource("passport/authsdk")
                .build()
            // The non-null assertion on responseType holds, because getString with a default
            // returns that default for a missing or null value.
            return AuthSdkProperties(
                clientId = clientId,
                scopes = requestedScopes,
                responseType = responseType!!,
                loginProperties = loginProperties,
                forceConfirm = forceConfirm,
                selectedUid = uid,
                callerAppId = callerAppId,
                callerFingerprint = getAppLabel(activity.packageManager, callerAppId),
                turboAppIdentifier = null
            )
        }

        /**
         * Returns the caller's fingerprint from PassportAppInfo. It is null when there is no
         * external caller or when the lookup throws, for example because the package cannot be
         * found.
         */
        private fun getAppLabel(packageManager: PackageManager, callerAppId: String?): String? {
            val appLabel = callerAppId ?: return null
            return try {
                PassportAppInfo.from(packageManager, appLabel).fingerprint
            } catch (e: Exception) {
                null
            }
        }

        private fun fromTurboApp(
            turboAppAuthProperties: TurboAppAuthProperties,
            activity: Activity,
            callerAppId: String?
        ): AuthSdkProperties {
            // The turbo app identifier is kept only when there is no external calling package, so
            // a request from another app never carries one.
            val turboAppIdentifier = if (callerAppId == null) turboAppAuthProperties.turboAppIdentifier else null

            val loginProperties = LoginProperties.Builder()
                .setDefaults()
                .withFilter(buildChildishFilter(turboAppAuthProperties.environment))
                .withTheme(turboAppAuthProperties.theme)
                .selectAccount(turboAppAuthProperties.uid)
                .setSource("passport/turboapp")
                .build()
            // Turbo app requests always use the token response type and always force confirmation,
            // whatever the incoming properties hold.
            return AuthSdkProperties(
                clientId = turboAppAuthProperties.clientId,
                scopes = turboAppAuthProperties.scopes,
                responseType = "token",
                loginProperties = loginProperties,
                forceConfirm = true,
                selectedUid = turboAppAuthProperties.uid,
                callerAppId = callerAppId,
                callerFingerprint = getAppLabel(activity.packageManager, callerAppId),
                turboAppIdentifier = turboAppIdentifier,
            )
        }
    }
}
