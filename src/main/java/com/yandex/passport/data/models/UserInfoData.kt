/*
 * Holds an account's profile as decoded from a JSON response, together with the raw response body,
 * its eTag and the time it was retrieved. fromJson decodes the body with a lenient Json instance
 * and then copies the three non-JSON values into the result. The Parcelable support is written by
 * hand: writeToParcel and CREATOR.createFromParcel must handle exactly the same fields in exactly
 * the same order. The reader also passes its values positionally, so they must follow the
 * constructor's declaration order.
 */
package com.yandex.passport.data.models

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.time.Timestamp
import com.yandex.passport.common.time.TimestampParceler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * uid, display_name and primary_alias_type have no defaults, so kotlinx.serialization throws when
 * any of them is absent from the JSON. Every other field falls back to its default, for example
 * false, null or an empty collection.
 */
@Serializable
data class UserInfoData(
    // Not part of the JSON payload; filled in by fromJson.
    @Transient
    val body: String? = null,
    @Transient
    val eTag: String? = null,
    @Transient
    val retrievalTime: Timestamp = Timestamp.now(),
    @SerialName("uid")
    val uidValue: Long,
    @SerialName("display_name")
    val displayName: String,
    @SerialName("public_name")
    val publicName: String? = null,
    @SerialName("secure_phone_number")
    val securePhoneNumber: String? = null,
    @SerialName("normalized_display_login")
    val normalizedDisplayLogin: String? = null,
    @SerialName("primary_alias_type")
    val primaryAliasType: Int,
    @SerialName("native_default_email")
    val nativeDefaultEmail: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("is_avatar_empty")
    val isAvatarEmpty: Boolean = false,
    @SerialName("social_provider")
    val socialProviderCode: String? = null,
    @SerialName("has_password")
    val hasPassword: Boolean = false,
    @SerialName("yandexoid_login")
    val yandexoidLogin: String? = null,
    @SerialName("is_beta_tester")
    val isBetaTester: Boolean = false,
    @SerialName("has_plus")
    val hasPlus: Boolean = false,
    @SerialName("has_music_subscription")
    val hasMusicSubscription: Boolean = false,
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    val birthday: String? = null,
    @SerialName("x_token_issued_at")
    val xTokenIssuedAt: Int = 0,
    @SerialName("display_login")
    val displayLogin: String? = null,
    @SerialName("public_id")
    val publicId: String? = null,
    @SerialName("is_child")
    val isChild: Boolean = false,
    @SerialName("machine_readable_login")
    val machineReadableLogin: String? = null,
    @SerialName("is_2fa_enabled")
    val is2faEnabled: Boolean = false,
    @SerialName("is_sms_2fa_enabled")
    val isSms2faEnabled: Boolean = false,
    @SerialName("is_rfc_2fa_enabled")
    val isRfc2faEnabled: Boolean = false,
    val partitions: List<String> = emptyList(),
    @SerialName("picture_login_forbidden")
    val isPictureLoginForbidden: Boolean = false,
    @SerialName("is_xtoken_trusted")
    val isXtokenTrusted: Boolean = false,
    @SerialName("plus_card")
    val hasPlusCard: Boolean = false,
    @SerialName("pro_card")
    val hasProCard: Boolean = false,
    @SerialName("has_family")
    val hasFamily: Boolean = false,
    @SerialName("drive_user")
    val isDriveUser: Boolean = false,
    @SerialName("is_taxi_company_bound")
    val isTaxiCompanyBound: Boolean = false,
    @SerialName("location_id")
    val locationId: Long? = null,
    @SerialName("filter_params")
    val filterParameters: Map<String, Set<String>> = emptyMap(),
    @SerialName("master_uid")
    val muidValue: Long? = null,
    @SerialName("xtoken_has_muid")
    val hasMasterToken: Boolean = false,
    @SerialName("is_browser_account")
    val isBrowserAccount: Boolean = false,
) : Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Each write here matches one read in createFromParcel, at the same position. Booleans are
    // stored as an Int of 1 or 0, and the reader treats any non-zero value as true.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeString(eTag)
        // The with block brings TimestampParceler's write extension into scope. Its output is read
        // back by TimestampParceler.create as the third value.
        with(TimestampParceler) { retrievalTime.write(dest, flags) }
        dest.writeLong(uidValue)
        // displayName is non-null, so the reader can use !! on this string.
        dest.writeString(displayName)
        dest.writeString(publicName)
        dest.writeString(securePhoneNumber)
        dest.writeString(normalizedDisplayLogin)
        dest.writeInt(primaryAliasType)
        dest.writeString(nativeDefaultEmail)
        dest.writeString(avatarUrl)
        dest.writeInt(if (isAvatarEmpty) 1 else 0)
        dest.writeString(socialProviderCode)
        dest.writeInt(if (hasPassword) 1 else 0)
        dest.writeString(yandexoidLogin)
        dest.writeInt(if (isBetaTester) 1 else 0)
        dest.writeInt(if (hasPlus) 1 else 0)
        dest.writeInt(if (hasMusicSubscription) 1 else 0)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(birthday)
        dest.writeInt(xTokenIssuedAt)
        dest.writeString(displayLogin)
        dest.writeString(publicId)
        dest.writeInt(if (isChild) 1 else 0)
        dest.writeString(machineReadableLogin)
        dest.writeInt(if (is2faEnabled) 1 else 0)
        dest.writeInt(if (isSms2faEnabled) 1 else 0)
        dest.writeInt(if (isRfc2faEnabled) 1 else 0)
        // partitions is never null, so the matching createStringArrayList result is asserted
        // non-null.
        dest.writeStringList(partitions)
        dest.writeInt(if (isPictureLoginForbidden) 1 else 0)
        dest.writeInt(if (isXtokenTrusted) 1 else 0)
        dest.writeInt(if (hasPlusCard) 1 else 0)
        dest.writeInt(if (hasProCard) 1 else 0)
        dest.writeInt(if (hasFamily) 1 else 0)
        dest.writeInt(if (isDriveUser) 1 else 0)
        dest.writeInt(if (isTaxiCompanyBound) 1 else 0)
        // A nullable Long is stored as a presence flag followed by the value when present. A null
        // is written as a single 0, while 42 becomes 1 followed by 42. The reader checks the flag
        // before it reads a Long.
        if (locationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(locationId)
        }
        // The map is stored as its entry count and then, for each entry, the key, the set size and
        // each value in iteration order. For example, {"a": {"x", "y"}} becomes 1, "a", 2, "x",
        // "y". The reader applies !! to keys and values, so neither may be null.
        dest.writeInt(filterParameters.size)
        for ((paramName, values) in filterParameters) {
            dest.writeString(paramName)
            dest.writeInt(values.size)
            for (value in values) {
                dest.writeString(value)
            }
        }
        // This uses the same flag-then-value layout as locationId.
        if (muidValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(muidValue)
        }
        dest.writeInt(if (hasMasterToken) 1 else 0)
        dest.writeInt(if (isBrowserAccount) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoData> {
            override fun createFromParcel(parcel: Parcel): UserInfoData {
                // The arguments are positional and follow the constructor's parameter order, which
                // is also the write order. Adding or reordering a field means updating the
                // declaration, writeToParcel and this call together. Otherwise later values are
                // read into the wrong parameters.
                return UserInfoData(
                    parcel.readString(),
                    parcel.readString(),
                    TimestampParceler.create(parcel),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt().let { size ->
                        buildMap(size) {
                            // buildMap and buildSet take the counts only as capacity hints. Each
                            // loop consumes exactly the number of strings that writeToParcel
                            // emitted for that entry, which keeps the parcel position aligned for
                            // the master uid flag that follows.
                            repeat(size) {
                                put(
                                    parcel.readString()!!,
                                    parcel.readInt().let { count ->
                                        buildSet(count) { repeat(count) { add(parcel.readString()!!) } }
                                    }
                                )
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator; it returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<UserInfoData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * ignoreUnknownKeys lets the response contain fields this class does not declare without
         * causing decoding to throw.
         */
        private val jsonConfig = Json {
            ignoreUnknownKeys = true
        }

        /**
         * Decoding first leaves body and eTag null and sets retrievalTime to Timestamp.now(). copy
         * then replaces all three with the caller's values, so the result keeps the exact text it
         * was parsed from. Malformed JSON or a missing required field makes decodeFromString
         * throw, and that exception reaches the caller.
         */
        fun fromJson(body: String, eTag: String?, retrievalTime: Timestamp): UserInfoData {
            return jsonConfig.decodeFromString<UserInfoData>(
                body
            ).copy(body = body, eTag = eTag, retrievalTime = retrievalTime)
        }
    }
}
