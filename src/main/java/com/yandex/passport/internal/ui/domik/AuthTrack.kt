/*
 * Holds the state of one sign-in flow as an immutable value that can be passed between screens
 * through a Parcel. Each with-method builds a changed copy through copyAll, so a track already
 * handed to a screen is not altered by later steps; create gives the starting state. writeToParcel
 * and ParcelCreator must keep exactly the same field order and presence markers, because the
 * parcel carries no field names. The environment for requests is picked from the login: a team
 * address selects the filter's secondary team environment when one is set, otherwise the primary
 * environment is used.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.parcelableCreator
import java.util.regex.Pattern

/**
 * Fields also passed to BaseTrack are kept here privately and exposed through the getter overrides
 * below. previousTrack lets a track point back to an earlier one, and it is parcelled recursively.
 */
class AuthTrack(
    private val loginProperties: LoginProperties,
    private val trackId: String?,
    private val login: String?,
    private val isSyntheticLogin: Boolean,
    private val password: String?,
    private val maskedLogin: String?,
    val accountForRelogin: ModernAccount?,
    val accountType: AccountType?,
    val authMethods: List<AuthMethod>?,
    val magicLinkEmail: String?,
    private val analyticalFrom: AnalyticsFromValue,
    private val phoneNumber: String?,
    private val allowMagicLink: Boolean,
    val maskedPhoneNumber: String?,
    val suggestedLanguage: String?,
    private val previousTrack: AuthTrack?,
    private val avatarUrl: String?,
    val unsubscribeMailing: UnsubscribeMailingStatus,
    private val nativeToBrowserAuthRequested: Boolean
) : BaseTrack(loginProperties, trackId, login, password, phoneNumber), Parcelable {
    override fun describeContents(): Int = 0

    fun withAccountType(accountType: AccountType?) = copyAll(accountType = accountType)
    fun withAllowMagicLink(allowMagicLink: Boolean) = copyAll(allowMagicLink = allowMagicLink)
    fun withAuthMethods(authMethods: List<AuthMethod>) = copyAll(authMethods = authMethods)
    /**
     * isSyntheticLogin falls back to false unless it is passed, so a plain withLogin call also
     * clears an earlier synthetic flag.
     */
    fun withLogin(login: String?, isSyntheticLogin: Boolean = false) = copyAll(
        login = login,
        isSyntheticLogin = isSyntheticLogin
    )
    fun withMagicLinkEmail(magicLinkEmail: String) = copyAll(magicLinkEmail = magicLinkEmail)
    fun withMaskedLogin(maskedLogin: String) = copyAll(maskedLogin = maskedLogin)
    fun withMaskedPhoneNumber(maskedPhoneNumber: String) = copyAll(maskedPhoneNumber = maskedPhoneNumber)
    fun withPassword(password: String?) = copyAll(password = password)
    /**
     * Declared with an AuthTrack return type so callers can keep chaining the AuthTrack-only
     * with-methods.
     */
    override fun withPhoneNumber(phoneNumber: String?): AuthTrack = copyAll(phoneNumber = phoneNumber)
    fun withAccountForRelogin(accountForRelogin: ModernAccount?) = copyAll(accountForRelogin = accountForRelogin)
    fun withSuggestedLanguage(suggestedLanguage: String?) = copyAll(suggestedLanguage = suggestedLanguage)
    fun withTrackId(trackId: String?) = copyAll(trackId = trackId)

    override fun getTrackId(): String? = trackId
    override fun getLogin(): String? = login
    override fun getPassword(): String? = password
    override fun getPhoneNumber(): String? = phoneNumber
    override fun getProperties(): LoginProperties = loginProperties

    /**
     * Without a login there is nothing to match against the team pattern, so the filter's primary
     * environment is used directly.
     */
    override fun getEnvironment(): Environment {
        val login = getLogin()
        return if (login != null) {
            resolveEnvironment(login)
        } else {
            EnvironmentMapper.implToEnvironment(loginProperties.filter.primaryEnvironment)
        }
    }

    /**
     * Both conditions are needed for the team environment. A team login with no secondary team
     * environment configured falls back to the primary environment. So does a non-team login when
     * a team environment is configured.
     */
    private fun resolveEnvironment(login: String): Environment {
        val environment = loginProperties.filter.secondaryTeamEnvironment
            ?.let { EnvironmentMapper.toEnvironment(it) }
        if (environment != null && isTeamEmail(login)) {
            return environment
        }
        return EnvironmentMapper.implToEnvironment(loginProperties.filter.primaryEnvironment)
    }

    /**
     * find is used, but the pattern starts at the at-sign and is anchored with $, so only the
     * address suffix decides. Case is ignored, so upper-case domains match too.
     */
    private fun isTeamEmail(login: String): Boolean {
        return TEAM_EMAIL_PATTERN.matcher(login).find()
    }

    /**
     * Returns this same instance because the track is already an AuthTrack; no copy is made.
     */
    override fun toAuthTrack(): AuthTrack = this

    companion object {
        /**
         * Starting state for a new flow: no login, credentials or account, magic link allowed, the
         * default analytics source and mailing status NOT_SHOWED.
         */
        fun create(loginProperties: LoginProperties, trackId: String? = null) = AuthTrack(
            loginProperties = loginProperties,
            trackId = trackId,
            login = null,
            isSyntheticLogin = false,
            password = null,
            maskedLogin = null,
            accountForRelogin = null,
            accountType = null,
            authMethods = null,
            magicLinkEmail = null,
            analyticalFrom = AnalyticsFromValue.defaultValue(),
            phoneNumber = null,
            allowMagicLink = true,
            maskedPhoneNumber = null,
            suggestedLanguage = null,
            previousTrack = null,
            avatarUrl = null,
            unsubscribeMailing = UnsubscribeMailingStatus.NOT_SHOWED,
            nativeToBrowserAuthRequested = false,
        )

        /**
         * Exposed as a static field through JvmField, which is the form the Android Parcelable
         * machinery looks up.
         */
        @JvmField val CREATOR: Parcelable.Creator<AuthTrack> = ParcelCreator()

        /**
         * Matches an at-sign, an optional mail. label, the fixed domain name, and one of the four
         * listed suffixes at the end of the string.
         */
        private val TEAM_EMAIL_PATTERN: Pattern = Pattern.compile(
            "@(?:mail\\.)?yandex-team\\.(?:ru|com|com\\.tr|com\\.ua)$",
            Pattern.CASE_INSENSITIVE,
        )
    }

    class ParcelCreator : Parcelable.Creator<AuthTrack> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Each nullable object is
         * preceded by an int marker, where 0 means null and nothing else was written for it. Enums
         * come back by name through valueOf, which throws if the name is unknown.
         */
        override fun createFromParcel(source: Parcel): AuthTrack = AuthTrack(
            loginProperties = parcelableCreator<LoginProperties>().createFromParcel(source),
            trackId = source.readString(),
            login = source.readString(),
            isSyntheticLogin = source.readInt() != 0,
            password = source.readString(),
            maskedLogin = source.readString(),
            accountForRelogin = if (source.readInt() == 0) null else ModernAccount.CREATOR.createFromParcel(source),
            accountType = if (source.readInt() == 0) null else AccountType.valueOf(source.readString()!!),
            authMethods = if (source.readInt() == 0) null else {
                // The count is stored ahead of the entries, so the list can be sized up front and
                // filled with a fixed number of reads.
                val count = source.readInt()
                ArrayList<AuthMethod>(count).apply {
                    repeat(count) {
                        add(AuthMethod.valueOf(source.readString()!!))
                    }
                }
            },
            magicLinkEmail = source.readString(),
            analyticalFrom = AnalyticsFromValue.CREATOR.createFromParcel(source),
            phoneNumber = source.readString(),
            allowMagicLink = source.readInt() != 0,
            maskedPhoneNumber = source.readString(),
            suggestedLanguage = source.readString(),
            previousTrack = if (source.readInt() == 0) null else CREATOR.createFromParcel(source),
            avatarUrl = source.readString(),
            unsubscribeMailing = UnsubscribeMailingStatus.valueOf(source.readString()!!),
            nativeToBrowserAuthRequested = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<AuthTrack?> = arrayOfNulls(size)
    }

    /**
     * Nullable strings are written directly because Parcel.writeString accepts null. Objects and
     * enums need the explicit 0/1 marker handled below. Reordering anything here without the same
     * change in createFromParcel shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        loginProperties.writeToParcel(dest, flags)
        dest.writeString(trackId)
        dest.writeString(login)
        dest.writeInt(if (isSyntheticLogin) 1 else 0)
        dest.writeString(password)
        dest.writeString(maskedLogin)
        if (accountForRelogin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accountForRelogin.writeToParcel(dest, flags)
        }
        if (accountType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(accountType.name)
        }
        if (authMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Size first, then one name per method; for example, two methods write 1, 2, name,
            // name.
            dest.writeInt(authMethods.size)
            authMethods.forEach { dest.writeString(it.name) }
        }
        dest.writeString(magicLinkEmail)
        analyticalFrom.writeToParcel(dest, flags)
        dest.writeString(phoneNumber)
        dest.writeInt(if (allowMagicLink) 1 else 0)
        dest.writeString(maskedPhoneNumber)
        dest.writeString(suggestedLanguage)
        if (previousTrack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Previous tracks are written recursively, so a chain of three tracks puts three full
            // tracks into the one parcel.
            previousTrack.writeToParcel(dest, flags)
        }
        dest.writeString(avatarUrl)
        // Written by name with no marker, which relies on this field being non-null; the reader
        // calls valueOf on it directly.
        dest.writeString(unsubscribeMailing.name)
        dest.writeInt(if (nativeToBrowserAuthRequested) 1 else 0)
    }

    /**
     * The single place that builds modified copies. Every argument defaults to the current value,
     * so callers name only what changes. A new field has to be added here, to the constructor, to
     * create and to both parcel methods.
     */
    @Suppress("LongParameterList")
    fun copyAll(
        loginProperties: LoginProperties = this.loginProperties,
        trackId: String? = this.trackId,
        login: String? = this.login,
        isSyntheticLogin: Boolean = this.isSyntheticLogin,
        password: String? = this.password,
        maskedLogin: String? = this.maskedLogin,
        accountForRelogin: ModernAccount? = this.accountForRelogin,
        accountType: AccountType? = this.accountType,
        authMethods: List<AuthMethod>? = this.authMethods,
        magicLinkEmail: String? = this.magicLinkEmail,
        analyticalFrom: AnalyticsFromValue = this.analyticalFrom,
        phoneNumber: String? = this.phoneNumber,
        allowMagicLink: Boolean = this.allowMagicLink,
        maskedPhoneNumber: String? = this.maskedPhoneNumber,
        suggestedLanguage: String? = this.suggestedLanguage,
        previousTrack: AuthTrack? = this.previousTrack,
        avatarUrl: String? = this.avatarUrl,
        unsubscribeMailing: UnsubscribeMailingStatus = this.unsubscribeMailing,
        nativeToBrowserAuthRequested: Boolean = this.nativeToBrowserAuthRequested,
    ): AuthTrack = AuthTrack(
        loginProperties = loginProperties,
        trackId = trackId,
        login = login,
        isSyntheticLogin = isSyntheticLogin,
        password = password,
        maskedLogin = maskedLogin,
        accountForRelogin = accountForRelogin,
        accountType = accountType,
        authMethods = authMethods,
        magicLinkEmail = magicLinkEmail,
        analyticalFrom = analyticalFrom,
        phoneNumber = phoneNumber,
        allowMagicLink = allowMagicLink,
        maskedPhoneNumber = maskedPhoneNumber,
        suggestedLanguage = suggestedLanguage,
        previousTrack = previousTrack,
        avatarUrl = avatarUrl,
        unsubscribeMailing = unsubscribeMailing,
        nativeToBrowserAuthRequested = nativeToBrowserAuthRequested,
    )
}
