/*
 * Holds the state of one registration as an immutable value. Each with* method returns a new track
 * built by the private copy, and the receiver stays as it was. The same track crosses screens as a
 * Parcelable: writeToParcel and ParcelCreator must handle the same fields in the same order.
 * create starts an empty registration, fromAuthTrack carries the fields entered during sign-in
 * over, and toAuthTrack goes back the other way.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.parcelableCreator

/**
 * State of one registration flow (phone number, sms code, name). Like [AuthTrack], every with*
 * method returns a new track.
 */
class RegTrack(
    private val properties: LoginProperties,
    private val trackId: String?,
    private val login: String?,
    private val password: String?,
    private val phoneNumber: String?,
    val regOrigin: RegOrigin,
    val unsubscribeMailing: UnsubscribeMailingStatus,
    val accountName: String?,
    val account: ModernAccount?,
) : BaseTrack(properties, trackId, login, password, phoneNumber), Parcelable {

    /** Why the registration started; the reporter keeps it with the session. */
    enum class RegOrigin(val isRegistration: Boolean) {
        REGISTRATION(true),
    }

    /**
     * Another name for regOrigin; both read the same field.
     */
    val origin: RegOrigin get() = regOrigin

    /**
     * These overrides return this track's own constructor values, so a track made by copy reports
     * its changed fields through the BaseTrack getters.
     */
    override fun getProperties(): LoginProperties = properties
    override fun getTrackId(): String? = trackId
    override fun getLogin(): String? = login
    override fun getPassword(): String? = password
    override fun getPhoneNumber(): String? = phoneNumber

    /** The filter's primary environment: a registration has no login to pick another by. */
    override fun getEnvironment(): Environment =
        EnvironmentMapper.implToEnvironment(properties.filter.primaryEnvironment)

    /** True when the host named the account to finish (its uid is in the properties). */
    fun hasSelectedAccount(): Boolean = properties.selectedUid != null

    /**
     * Each of these builds a fresh track through copy and changes one field, leaving the receiver
     * untouched.
     */
    override fun withPhoneNumber(phoneNumber: String?): RegTrack = copy(phoneNumber = phoneNumber)
    fun withAccountName(accountName: String?): RegTrack = copy(accountName = accountName)
    fun withAccount(account: ModernAccount?): RegTrack = copy(account = account)
    fun withTrackId(trackId: String?): RegTrack = copy(trackId = trackId)

    /**
     * Starts from a new AuthTrack with the same properties and trackId, then fills in login,
     * password, phone and mailing status. regOrigin, accountName and account are not carried over.
     */
    override fun toAuthTrack(): AuthTrack = AuthTrack.create(properties, trackId).copyAll(
        login = login,
        password = password,
        phoneNumber = phoneNumber,
        unsubscribeMailing = unsubscribeMailing,
    )

    /**
     * Only these four fields can differ in a copy. properties, login, password, regOrigin and
     * unsubscribeMailing always come from this track.
     */
    private fun copy(
        trackId: String? = this.trackId,
        phoneNumber: String? = this.phoneNumber,
        accountName: String? = this.accountName,
        account: ModernAccount? = this.account,
    ) = RegTrack(properties, trackId, login, password, phoneNumber, regOrigin, unsubscribeMailing, accountName, account)

    /**
     * Zero tells the platform the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /** Must mirror [ParcelCreator.createFromParcel], field for field. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Properties go first because createFromParcel reads them first.
        properties.writeToParcel(dest, flags)
        dest.writeString(trackId)
        dest.writeString(login)
        dest.writeString(password)
        dest.writeString(phoneNumber)
        // Enums are written by name and restored with valueOf, so renaming a constant makes
        // valueOf throw when it reads a parcel that uses the old name.
        dest.writeString(regOrigin.name)
        dest.writeString(unsubscribeMailing.name)
        dest.writeString(accountName)
        // A nullable account is written with a leading flag: 0 for null, or 1 followed by the
        // account's own parcel. The reader checks that int before it reads an account.
        if (account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            account.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<RegTrack> {
        /**
         * Reads every field in exactly the order writeToParcel wrote it; reading out of order
         * would shift every value after it.
         */
        override fun createFromParcel(source: Parcel): RegTrack = RegTrack(
            properties = parcelableCreator<LoginProperties>().createFromParcel(source),
            trackId = source.readString(),
            login = source.readString(),
            password = source.readString(),
            phoneNumber = source.readString(),
            regOrigin = RegOrigin.valueOf(source.readString()!!),
            unsubscribeMailing = UnsubscribeMailingStatus.valueOf(source.readString()!!),
            accountName = source.readString(),
            account = if (source.readInt() == 0) null else ModernAccount.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<RegTrack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegTrack> = ParcelCreator()

        /** A new registration: nothing entered yet, the mailing offer not shown. */
        fun create(loginProperties: LoginProperties, regOrigin: RegOrigin): RegTrack = RegTrack(
            properties = loginProperties,
            trackId = null,
            login = null,
            password = null,
            phoneNumber = null,
            regOrigin = regOrigin,
            unsubscribeMailing = UnsubscribeMailingStatus.NOT_SHOWED,
            accountName = null,
            account = null,
        )

        /** A registration that carries on from a sign-in track: what was entered there stays. */
        fun fromAuthTrack(authTrack: AuthTrack, regOrigin: RegOrigin): RegTrack = RegTrack(
            properties = authTrack.getProperties(),
            trackId = authTrack.getTrackId(),
            login = authTrack.getLogin(),
            password = authTrack.getPassword(),
            phoneNumber = authTrack.getPhoneNumber(),
            regOrigin = regOrigin,
            unsubscribeMailing = authTrack.unsubscribeMailing,
            accountName = null,
            account = null,
        )
    }
}
