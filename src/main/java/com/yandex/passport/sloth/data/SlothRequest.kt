/*
 * Models what a web sign-in screen is opened for as nineteen data-class variants of one sealed
 * class. mode maps each variant one-to-one onto the SlothMode entry of the same name. The when has
 * no else branch and covers every subclass, so adding a variant without a mode fails to compile.
 * The seven variants that start a sign-in with the host's settings also implement LoginRequest, so
 * callers can read loginProperties without checking which variant they hold.
 */
package com.yandex.passport.sloth.data

import com.yandex.passport.common.core.Uid
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * What a web sign-in screen is opened for. Each variant carries what its page needs;
 * SlothStateParceler writes and reads them.
 */
internal sealed class SlothRequest {

    /** The kind of page this request opens: the mode of the same name. */
    val mode: SlothMode
        get() = when (this) {
            is Login -> SlothMode.Login
            is Registration -> SlothMode.Registration
            is PhoneConfirm -> SlothMode.PhoneConfirm
            is Turbo -> SlothMode.Turbo
            is Phonish -> SlothMode.Phonish
            is Relogin -> SlothMode.Relogin
            is AccountUpgrade -> SlothMode.AccountUpgrade
            is Bear -> SlothMode.Bear
            is AuthQr -> SlothMode.AuthQr
            is WebUrlPush -> SlothMode.WebUrlPush
            is AuthSdk -> SlothMode.AuthSdk
            is AuthQrWithoutQr -> SlothMode.AuthQrWithoutQr
            is UserMenu -> SlothMode.UserMenu
            is AuthQrWithoutQrSlider -> SlothMode.AuthQrWithoutQrSlider
            is AccountDeleteForever -> SlothMode.AccountDeleteForever
            is PayUrl -> SlothMode.PayUrl
            is ManagingPlusDevices -> SlothMode.ManagingPlusDevices
            is SwitchMasterMember -> SlothMode.SwitchMasterMember
            is PicturePush -> SlothMode.PicturePush
        }

    /** The variants that start a sign-in with the host's login settings. */
    sealed interface LoginRequest {
        /**
         * Each implementer overrides this with a constructor property, so the settings take part
         * in the data class's equals, hashCode and copy.
         */
        val loginProperties: SlothLoginProperties
    }

    /**
     * Login hint is nullable, so a request can open the page with no login filled in.
     */
    data class Login(
        val loginHint: String?,
        override val loginProperties: SlothLoginProperties,
        val canGoBack: Boolean,
    ) : SlothRequest(), LoginRequest

    data class Registration(
        override val loginProperties: SlothLoginProperties,
        val canGoBack: Boolean,
        val accountForProfile: AccountForProfile,
    ) : SlothRequest(), LoginRequest

    /**
     * Unlike UserMenu, this carries a non-null location id, and the uid is required here.
     */
    data class PhoneConfirm(
        val uid: Uid,
        val locationId: Long,
        val phoneNumber: String?,
        val editable: Boolean,
        override val loginProperties: SlothLoginProperties,
    ) : SlothRequest(), LoginRequest

    data class Turbo(
        val phoneNumber: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        override val loginProperties: SlothLoginProperties,
    ) : SlothRequest(), LoginRequest

    data class Phonish(
        override val loginProperties: SlothLoginProperties,
    ) : SlothRequest(), LoginRequest

    data class Relogin(
        val login: String?,
        val uid: Uid,
        val editable: Boolean,
        override val loginProperties: SlothLoginProperties,
    ) : SlothRequest(), LoginRequest

    /**
     * AccountUpgrade, Bear and AuthQr have the same fields but are distinct types. A data class's
     * equals also compares the class, so two of them with equal fields are not equal, and mode
     * tells them apart.
     */
    data class AccountUpgrade(val url: String, val uid: Uid, val theme: SlothTheme) : SlothRequest()

    data class Bear(val url: String, val uid: Uid, val theme: SlothTheme) : SlothRequest()

    data class AuthQr(val url: String, val uid: Uid, val theme: SlothTheme) : SlothRequest()

    data class WebUrlPush(
        val url: String,
        val uid: Uid,
        val theme: SlothTheme,
        val pushType: PushType,
    ) : SlothRequest()

    /**
     * selectedUid is nullable here, one of only two variants whose uid may be null; the other is
     * AuthQrWithoutQrSlider.
     */
    data class AuthSdk(
        val clientId: String,
        val responseType: String,
        override val loginProperties: SlothLoginProperties,
        val forceConfirm: Boolean,
        val selectedUid: Uid?,
        val callerAppId: String?,
        val fingerprint: String?,
        val state: String,
    ) : SlothRequest(), LoginRequest

    /**
     * Same as AuthQr but without a theme.
     */
    data class AuthQrWithoutQr(val url: String, val uid: Uid) : SlothRequest()

    /**
     * customWebParams is a string map passed with the request. Unlike the other variants that
     * carry a location id, this one may leave it null.
     */
    data class UserMenu(
        val theme: SlothTheme,
        val customWebParams: Map<String, String>,
        val uid: Uid,
        val locationId: Long?,
    ) : SlothRequest()

    /**
     * Here the uid may be null, and a browser name is carried instead of a url.
     */
    data class AuthQrWithoutQrSlider(val uid: Uid?, val browserName: String) : SlothRequest()

    data class AccountDeleteForever(val uid: Uid, val locationId: Long, val theme: SlothTheme) : SlothRequest()

    data class PayUrl(val url: String, val uid: Uid, val paySessionId: String) : SlothRequest()

    data class ManagingPlusDevices(
        val uid: Uid,
        val locationId: Long,
        val theme: SlothTheme,
        val service: String,
        val brand: String,
    ) : SlothRequest()

    /**
     * Carries two uids, the one the switch starts from and the one it targets, plus whether a
     * token update is needed.
     */
    data class SwitchMasterMember(
        val initialUid: Uid,
        val targetUid: Uid,
        val locationId: Long,
        val updateTokenRequired: Boolean,
        val theme: SlothTheme,
    ) : SlothRequest()

    /**
     * Holds the user's answer to the picture push as a PicturePushState, alongside the push's
     * notification id.
     */
    data class PicturePush(
        val trackId: String,
        val state: PicturePushState,
        val url: String,
        val uid: Uid,
        val theme: SlothTheme,
        val notificationId: Int,
    ) : SlothRequest()
}
