package com.yandex.passport.internal.ui.domik.social

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.MasterAccountParcelHelper
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginContract
import com.yandex.passport.internal.ui.domik.common.DomikCommonActions
import java.util.EnumSet

/**
 * It represents a track for registration via social network.
 */
data class SocialRegistrationTrack(
    override val properties: LoginProperties,
    val masterAccount: MasterAccount,
    override val trackId: String?,
    override val login: String?,
    override val password: String?,
    override val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    override val loginSuggestions: List<String?>?,
    val country: String?,
    val accountState: String?,
    val suggestedLanguage: String?,
    val accountType: AccountType?,
    val loginAction: PassportLoginAction,
) : BaseTrack(properties, trackId, login, password, phoneNumber),
    DomikCommonActions.DomikCommonCallbacks,
    ChooseLoginContract.ChooseLoginListener {
    /**
     * The environment comes from the master account uid rather than from properties, so it follows
     * the account produced by social registration.
     */
    override val environment: Environment
        get() = masterAccount.uid.environment

    /**
     * The auth track keeps the track id, login, phone and password but drops the social name,
     * country and language fields.
     */
    override fun createAuthTrack(): AuthTrack {
        return AuthTrack
            .create(properties)
            .withTrackId(trackId)
            .withLogin(login)
            .withPhone(phoneNumber)
            .withPassword(password)
    }

    /**
     * @return Master token from social registration
     */
    val masterToken: MasterToken
        get() = masterAccount.masterToken

    /**
     * @return true if the account state is `complete_social`
     */
    val isCompleteSocial: Boolean
        get() = "complete_social" == accountState

    /**
     * @return true if the login filter allows the type of the master account
     */
    val hasAllowedAccountType: Boolean
        get() {
            // numeric account type of the master account
            return when (masterAccount.accountType) {
                // Only numeric types 5 and 6 are mapped here; any other master account type is
                // reported as not allowed whatever the filter contains.
                5 -> properties.filter.containsAccountType(PassportAccountType.LITE)
                6 -> properties.filter.containsAccountType(PassportAccountType.SOCIAL)
                else -> false
            }
        }

    /**
     * @return Account state from social registration
     * @throws NullPointerException if not present
     */
    val requireAccountState: String
        get() = accountState!!

    /**
     * @return First name from social registration
     * @throws NullPointerException if not present
     */
    val requireFirstName: String
        get() = firstName!!

    /**
     * @return Last name from social registration
     * @throws NullPointerException if not present
     */
    val requireLastName: String
        get() = lastName!!

    /**
     * @return Country code from social registration
     * @throws NullPointerException if not present
     */
    fun requireCountry(): String {
        // Only valid once withCountry has run; a track from create() fails here.
        return country!!
    }

    /**
     * @return Language from social registration
     * @throws NullPointerException if not present
     */
    fun requireSuggestedLanguage(): String {
        return suggestedLanguage!!
    }

    override fun requireLoginSuggestions(): List<String?> {
        return loginSuggestions!!
    }

    /**
     * An explicit login wins; otherwise the first suggestion is used, which can itself be null
     * because the list holds nullable strings, and an empty list also gives null.
     */
    override val defaultLogin: String?
        get() = if (login != null) {
            login
        } else if (loginSuggestions != null) {
            loginSuggestions?.firstOrNull()
        } else {
            null
        }

    /**
     * @return Result of social registration
     */
    fun toResult(): DomikResult {
        // The second argument is passed as null, and the result is marked with the
        // SOCIAL_REGISTRATION finishing activity only.
        return DomikResult.create(
            masterAccount,
            null,
            loginAction,
            finishRegistrationActivities = EnumSet.of<FinishRegistrationActivities>(FinishRegistrationActivities.SOCIAL_REGISTRATION)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is properties, master account, nine strings, the suggestion list, three strings, the
     * account type flag and then the login action; SocialTrackCreator reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        properties.writeToParcel(out, flags)
        MasterAccountParcelHelper.Parcelizer.write(masterAccount, out, flags)
        out.writeString(trackId)
        out.writeString(login)
        out.writeString(password)
        out.writeString(phoneNumber)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeStringList(loginSuggestions)
        out.writeString(country)
        out.writeString(accountState)
        out.writeString(suggestedLanguage)
        // A presence flag precedes the enum name because readString() alone cannot tell an absent
        // account type from the next field.
        if (accountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(accountType.name)
        }
        // Enums travel by name, so renaming a constant breaks restoring parcels written before the
        // rename.
        out.writeString(loginAction.name)
    }

    /**
     * Returns a copy of this track with logged in `phoneNumber`
     */
    override fun withPhoneNumber(phoneNumber: String?): SocialRegistrationTrack {
        // Each with... method returns a new instance via the data class copy and leaves this track
        // unchanged.
        return copy(phoneNumber = phoneNumber)
    }

    /**
     * Returns a copy of this track with logged in `login`
     */
    fun withLogin(login: String): SocialRegistrationTrack {
        return copy(login = login)
    }

    /**
     * Returns a copy of this track with logged in `loginSuggestions`
     */
    fun withLoginSuggestions(loginSuggestions: List<String?>): SocialRegistrationTrack {
        return copy(loginSuggestions = loginSuggestions)
    }

    /**
     * Returns a copy of this track with logged in `password`
     */
    fun withPassword(password: String): SocialRegistrationTrack {
        return copy(password = password)
    }

    /**
     * Returns a copy of this track with logged in `firstName` and `lastName`.
     */
    fun withName(firstName: String?, lastName: String?): SocialRegistrationTrack {
        return copy(firstName = firstName, lastName = lastName)
    }

    /**
     * Returns a copy of this track with logged in `trackId`
     */
    fun withTrackId(trackId: String): SocialRegistrationTrack {
        return copy(trackId = trackId)
    }

    /**
     * Returns a copy of this track with logged in `accountState`
     */
    fun withAccountState(accountState: String): SocialRegistrationTrack {
        return copy(accountState = accountState)
    }

    /**
     * Returns a copy of this track with logged in `country`
     */
    fun withCountry(country: String): SocialRegistrationTrack {
        return copy(country = country)
    }

    /**
     * Returns a copy of this track with logged in `suggestedLanguage`
     */
    fun withSuggestedLanguage(suggestedLanguage: String): SocialRegistrationTrack {
        return copy(suggestedLanguage = suggestedLanguage)
    }

    class SocialTrackCreator : Parcelable.Creator<SocialRegistrationTrack> {
        override fun createFromParcel(parcel: Parcel): SocialRegistrationTrack {
            // Any change to the field order in writeToParcel must be mirrored here, or every later
            // field is read from the wrong position.
            return SocialRegistrationTrack(
                properties = LoginProperties.CREATOR.createFromParcel(parcel),
                masterAccount = MasterAccountParcelHelper.Parcelizer.read(parcel),
                trackId = parcel.readString(),
                login = parcel.readString(),
                password = parcel.readString(),
                phoneNumber = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                loginSuggestions = parcel.createStringArrayList(),
                country = parcel.readString(),
                accountState = parcel.readString(),
                suggestedLanguage = parcel.readString(),
                accountType = if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException for a name missing from AccountType,
                    // and !! throws when the flag was 1 but no string follows.
                    AccountType.valueOf(parcel.readString()!!)
                },
                loginAction = PassportLoginAction.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SocialRegistrationTrack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Starts a track in which everything besides properties, the master account and the login
         * action is null, to be filled in later by the with... methods.
         */
        fun create(
            loginProperties: LoginProperties,
            masterAccount: MasterAccount,
            loginAction: PassportLoginAction
        ): SocialRegistrationTrack {
            return SocialRegistrationTrack(
                loginProperties,
                masterAccount,
                null,
                null, null, null, null, null, null, null, null, null, null, loginAction
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegistrationTrack> = SocialTrackCreator()
    }
}
