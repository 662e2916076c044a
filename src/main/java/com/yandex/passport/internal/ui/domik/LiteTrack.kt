/*
 * Holds the immutable state of the lite-account flow, covering login, password, phone, names, the
 * server's data-necessity answer, registration mode, polling timing, magic-link email and mailing
 * choice. Each with* method returns a modified copy through the data-class copy, leaving the
 * original untouched. The isXxxOptional checks read liteDataNecessity and need it set first, which
 * fromAuthTrack does not do. fromAuthTrack and toAuthTrack move the shared fields between this
 * track and AuthTrack. Parcelling writes nullable fields behind a 0/1 presence int, and
 * ParcelCreator reads them back in the same order.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.LiteDataNecessity
import com.yandex.passport.internal.network.response.LiteDataNecessityState
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.parcelableCreator

data class LiteTrack(
    private val properties: LoginProperties,
    private val trackId: String?,
    private val login: String?,
    private val password: String?,
    private val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    private val accountType: AccountType?,
    val liteDataNecessity: LiteDataNecessity?,
    val isRegistration: Boolean,
    val pollInterval: Int,
    val expiresIn: Int,
    val magicLinkEmail: String?,
    val unsubscribeMailing: UnsubscribeMailingStatus,
) : BaseTrack(properties, trackId, login, password, phoneNumber), Parcelable {

    fun withLiteDataNecessity(liteDataNecessity: LiteDataNecessity?) = copy(liteDataNecessity = liteDataNecessity)

    fun withName(firstName: String, lastName: String) = copy(firstName = firstName, lastName = lastName)

    fun withPassword(password: String) = copy(password = password)

    override fun withPhoneNumber(phoneNumber: String?) = copy(phoneNumber = phoneNumber)

    fun withPollIntervalAndExpiresIn(pollInterval: Int, expiresIn: Int) =
        copy(pollInterval = pollInterval, expiresIn = expiresIn)

    fun withRegistration(isRegistration: Boolean) = copy(isRegistration = isRegistration)

    /**
     * Combines the current status with the new one using UnsubscribeMailingStatus's plus operator
     * instead of replacing it.
     */
    fun withMergedUnsubscribeMailing(value: UnsubscribeMailingStatus) =
        copy(unsubscribeMailing = unsubscribeMailing + value)

    /**
     * Throws a NullPointerException while liteDataNecessity is null, for example right after
     * fromAuthTrack. Any state other than REQUIRED counts as optional. The same holds for the two
     * checks below.
     */
    fun isPhoneNumberOptional() = liteDataNecessity!!.phoneNumber != LiteDataNecessityState.REQUIRED

    fun isNameOptional() = liteDataNecessity!!.name != LiteDataNecessityState.REQUIRED

    fun isPasswordOptional() = liteDataNecessity!!.password != LiteDataNecessityState.REQUIRED

    override fun getLogin(): String? = login

    override fun getPassword(): String? = password

    override fun getPhoneNumber(): String? = phoneNumber

    override fun getProperties(): LoginProperties = properties

    override fun getTrackId(): String? = trackId

    /**
     * The environment comes from the primary environment of the properties' filter, converted by
     * EnvironmentMapper.
     */
    override fun getEnvironment(): Environment = EnvironmentMapper.implToEnvironment(getProperties().filter.primaryEnvironment)

    /**
     * Login, password, phone, account type, magic-link email and mailing status are passed
     * through, and the origin is marked as lite for analytics. Names, liteDataNecessity,
     * registration mode and polling timing are not carried over.
     */
    override fun toAuthTrack(): AuthTrack {
        return AuthTrack(
            getProperties(),
            getTrackId(),
            getLogin(),
            false,
            getPassword(),
            null,
            null,
            accountType,
            null,
            magicLinkEmail,
            AnalyticsFromValue.lite(),
            getPhoneNumber(),
            true,
            null,
            null,
            null,
            null,
            unsubscribeMailing,
            false
        )
    }

    override fun describeContents() = 0

    /**
     * This order is the parcel format, and createFromParcel must mirror it field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        properties.writeToParcel(dest, flags)
        dest.writeString(trackId)
        dest.writeString(login)
        dest.writeString(password)
        dest.writeString(phoneNumber)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // A null account type writes only 0. Otherwise 1 is followed by the enum name, so the
        // reader takes the string only after reading 1.
        if (accountType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(accountType.name)
        }
        if (liteDataNecessity == null) {
            dest.writeInt(0)
        } else {
            // After the presence flag, LiteDataNecessity writes its own fields inline, and
            // LiteDataNecessity.CREATOR reads them back at the same position.
            dest.writeInt(1)
            liteDataNecessity.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isRegistration) 1 else 0)
        dest.writeInt(pollInterval)
        dest.writeInt(expiresIn)
        dest.writeString(magicLinkEmail)
        // Stored as the enum name. valueOf throws on read if the name no longer matches a
        // constant.
        dest.writeString(unsubscribeMailing.name)
    }

    class ParcelCreator : Parcelable.Creator<LiteTrack> {

        /**
         * Reads in write order. For example, a null accountType was written as a single 0, so the
         * reader gets 0, yields null and takes no string before reading the liteDataNecessity
         * flag.
         */
        override fun createFromParcel(source: Parcel) = LiteTrack(
            properties = parcelableCreator<LoginProperties>().createFromParcel(source),
            trackId = source.readString(),
            login = source.readString(),
            password = source.readString(),
            phoneNumber = source.readString(),
            firstName = source.readString(),
            lastName = source.readString(),
            accountType = if (source.readInt() == 0) null else AccountType.valueOf(source.readString()!!),
            liteDataNecessity = if (source.readInt() == 0) null else LiteDataNecessity.CREATOR.createFromParcel(source),
            isRegistration = source.readInt() != 0,
            pollInterval = source.readInt(),
            expiresIn = source.readInt(),
            magicLinkEmail = source.readString(),
            unsubscribeMailing = UnsubscribeMailingStatus.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<LiteTrack>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiteTrack> = ParcelCreator()

        /**
         * Shared fields are copied. Names and liteDataNecessity start null, registration starts
         * false and both timing values start at 0, so the optional checks throw until
         * withLiteDataNecessity is called.
         */
        fun fromAuthTrack(authTrack: AuthTrack) = LiteTrack(
            properties = authTrack.getProperties(),
            trackId = authTrack.getTrackId(),
            login = authTrack.getLogin(),
            password = authTrack.getPassword(),
            phoneNumber = authTrack.getPhoneNumber(),
            firstName = null,
            lastName = null,
            accountType = authTrack.accountType,
            liteDataNecessity = null,
            isRegistration = false,
            pollInterval = 0,
            expiresIn = 0,
            magicLinkEmail = authTrack.magicLinkEmail,
            unsubscribeMailing = authTrack.unsubscribeMailing
        )
    }
}
