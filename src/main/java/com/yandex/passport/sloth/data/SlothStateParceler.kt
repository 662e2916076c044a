/*
 * Converts each SlothRequest variant to and from an Android Parcel by hand. writeState writes an
 * integer variant code first and then that variant's fields in a fixed order. readState reads the
 * code, picks the matching variant and reads the same fields back in the same order. The two
 * methods share no state, only a layout contract. For every code, the sequence and kinds of writes
 * must match the reads exactly, or each later read picks up the wrong bytes. Private Parcel
 * extensions encode booleans as ints, string maps as a count followed by key/value pairs, and
 * strings that must be present.
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.toInt
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * Holds no state, and every helper is a private Parcel extension, so the helpers can only be
 * called inside this object.
 */
internal object SlothStateParceler {
    /**
     * Decodes the int written by writeBooleanValue: zero reads as false and any nonzero value
     * reads as true.
     */
    private fun Parcel.readBooleanValue() = readInt() != 0
    private fun Parcel.writeBooleanValue(value: Boolean) = writeInt(value.toInt())

    /**
     * Reads the layout produced by writeStringMap: an int count, then that many key/value string
     * pairs. A zero or negative count gives an empty map, because `0 until size` is then empty. If
     * a key repeats, the later value overwrites the earlier one.
     */
    private fun Parcel.readStringMap(): Map<String, String> {
        val size = readInt()
        val map = mutableMapOf<String, String>()

        for (i in 0 until size) {
            // Both strings are read on every iteration, even for pairs that are later skipped, so
            // the parcel position stays aligned with what the writer produced.
            val key = readString()
            val value = readString()

            // Entries with a null key or value are skipped
            if (key != null && value != null) {
                map[key] = value
            }
        }

        return map
    }

    private fun Parcel.writeStringMap(data: Map<String, String>) {
        // The count goes first so the reader knows how many key/value pairs follow.
        writeInt(data.size)

        for ((key, value) in data) {
            writeString(key)
            writeString(value)
        }
    }

    /**
     * A string written as null comes back null from readString. Here that fails the whole read
     * with IllegalStateException instead of handing null to a non-null field.
     */
    private fun Parcel.readNonNullString() = readString()
        ?: throw IllegalStateException("String is required here")

    /**
     * Parcel reads are positional. Kotlin evaluates named arguments in the order they appear in
     * the call, so the argument order in each constructor call below, not the constructor's
     * parameter order, fixes the read order. Any required parcelable that comes back null, or any
     * serializable that is null or of another type, throws IllegalStateException.
     */
    fun readState(parcel: Parcel): SlothRequest {
        return with(parcel) {
            // Codes 0 through 18 must match the numbers writeState emits. Any other value throws
            // IllegalStateException in the else branch.
            when (val variant = readInt()) {
                // Layout: nullable loginHint, then the required login properties, then canGoBack
                // as an int.
                0 -> SlothRequest.Login(
                    loginHint = readString(),
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}"),
                    canGoBack = readBooleanValue()
                )
                // Login properties are read before canGoBack, and accountForProfile is read last,
                // mirroring the Registration branch of writeState.
                1 -> SlothRequest.Registration(
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}"),
                    canGoBack = readBooleanValue(),
                    accountForProfile = readParcelable(AccountForProfile::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${AccountForProfile::class}")
                )
                // Layout: uid, a long locationId, a nullable phoneNumber, editable, and finally
                // the login properties.
                2 -> SlothRequest.PhoneConfirm(
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    locationId = readLong(),
                    phoneNumber = readString(),
                    editable = readBooleanValue(),
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}")
                )
                // The four personal fields are all nullable strings, read in the same order they
                // were written, before the login properties.
                3 -> SlothRequest.Turbo(
                    phoneNumber = readString(),
                    email = readString(),
                    firstName = readString(),
                    lastName = readString(),
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}")
                )
                4 -> SlothRequest.Phonish(
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}")
                )
                // Unlike PhoneConfirm, the nullable login string comes before the uid here.
                5 -> SlothRequest.Relogin(
                    login = readString(),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    editable = readBooleanValue(),
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}")
                )
                // Codes 6, 7 and 8 share one layout: url, uid, theme. The url is written exactly
                // as stored, and UrlUtils.normalizeUrl is applied only here on read, so a round
                // trip yields the normalized form.
                6 -> SlothRequest.AccountUpgrade(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}")
                )
                7 -> SlothRequest.Bear(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}")
                )
                8 -> SlothRequest.AuthQr(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}")
                )
                // Same as the url/uid/theme layout, followed by a second serializable that must be
                // a PushType.
                9 -> SlothRequest.WebUrlPush(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}"),
                    pushType = readSerializable() as? PushType
                        ?: throw IllegalStateException("No data for ${PushType::class}")
                )
                // Nine fields in total. clientId, responseType, selectedUid and state are
                // required, while callerAppId and fingerprint may come back null.
                10 -> SlothRequest.AuthSdk(
                    clientId = readNonNullString(),
                    responseType = readNonNullString(),
                    loginProperties = readParcelable(SlothLoginProperties::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${SlothLoginProperties::class}"),
                    forceConfirm = readBooleanValue(),
                    selectedUid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    callerAppId = readString(),
                    fingerprint = readString(),
                    state = readNonNullString()
                )
                11 -> SlothRequest.AuthQrWithoutQr(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}")
                )
                // Theme comes first for this variant, whereas most other variants put uid before
                // theme. The writer stores 0 when locationId is null, so a null locationId comes
                // back as 0 after a round trip.
                12 -> SlothRequest.UserMenu(
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}"),
                    customWebParams = readStringMap(),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    locationId = readLong()
                )
                // The uid is read without a null check, so a null uid written by writeState is
                // restored as null. browserName is required.
                13 -> SlothRequest.AuthQrWithoutQrSlider(
                    uid = readParcelable(Uid::class.java.classLoader),
                    browserName = readNonNullString()
                )
                // Layout: uid, a long locationId, then theme, matching the AccountDeleteForever
                // branch of writeState.
                14 -> SlothRequest.AccountDeleteForever(
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    locationId = readLong(),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}")
                )
                // The url is normalized on read as in the other url variants, followed by a
                // required paySessionId.
                15 -> SlothRequest.PayUrl(
                    url = UrlUtils.normalizeUrl(readNonNullString()),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    paySessionId = readNonNullString()
                )
                // service and brand are required strings read after the theme.
                16 -> SlothRequest.ManagingPlusDevices(
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    locationId = readLong(),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}"),
                    service = readNonNullString(),
                    brand = readNonNullString(),
                )
                // Two Uid parcelables are read back to back. Because both have the same type,
                // reordering these reads would silently swap initialUid and targetUid rather than
                // fail.
                17 -> SlothRequest.SwitchMasterMember(
                    initialUid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    targetUid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    locationId = readLong(),
                    updateTokenRequired = readBooleanValue(),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}")
                )
                // The explicit type argument on readParcelable fixes the expected type to
                // PicturePushState. The layout ends with a plain int notificationId.
                18 -> SlothRequest.PicturePush(
                    trackId = readNonNullString(),
                    state = (readParcelable<PicturePushState>(PicturePushState::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${PicturePushState::class}")),
                    url = UrlUtils.normalizeUrl(
                        readNonNullString()
                    ),
                    uid = readParcelable(Uid::class.java.classLoader)
                        ?: throw IllegalStateException("No data for ${Uid::class}"),
                    theme = readSerializable() as? SlothTheme
                        ?: throw IllegalStateException("No data for ${SlothTheme::class}"),
                    notificationId = readInt()
                )
                else -> throw IllegalStateException("Wrong variant code $variant")
            }
        }
    }

    /**
     * Because this is an extension on SlothRequest, callers invoke it as
     * `request.writeState(parcel, flags)`. Each branch writes its variant code first, then the
     * fields in the order readState expects. The flags value is passed on to the nested
     * writeParcelable calls.
     */
    fun SlothRequest.writeState(parcel: Parcel, flags: Int) {
        // Inside with(parcel), `this` refers to the Parcel, so the request is captured as `state`
        // before entering that scope.
        val state = this
        with(parcel) {
            // Branch order here does not matter. Only the code written in each branch decides
            // which branch readState takes, which is why PicturePush (18) and AccountDeleteForever
            // (14) can appear out of numeric order.
            when (state) {
                is SlothRequest.Login -> {
                    writeInt(0)
                    // A null loginHint is written as a null string, which readString restores as
                    // null.
                    writeString(state.loginHint)
                    writeParcelable(state.loginProperties, flags)
                    writeBooleanValue(state.canGoBack)
                }
                is SlothRequest.Registration -> {
                    writeInt(1)
                    writeParcelable(state.loginProperties, flags)
                    writeBooleanValue(state.canGoBack)
                    writeParcelable(state.accountForProfile, flags)
                }
                is SlothRequest.PhoneConfirm -> {
                    writeInt(2)
                    writeParcelable(state.uid, flags)
                    writeLong(state.locationId)
                    writeString(state.phoneNumber)
                    writeBooleanValue(state.editable)
                    writeParcelable(state.loginProperties, flags)
                }
                is SlothRequest.Turbo -> {
                    writeInt(3)
                    writeString(state.phoneNumber)
                    writeString(state.email)
                    writeString(state.firstName)
                    writeString(state.lastName)
                    writeParcelable(state.loginProperties, flags)
                }
                is SlothRequest.Phonish -> {
                    writeInt(4)
                    writeParcelable(state.loginProperties, flags)
                }
                is SlothRequest.Relogin -> {
                    writeInt(5)
                    writeString(state.login)
                    writeParcelable(state.uid, flags)
                    writeBooleanValue(state.editable)
                    writeParcelable(state.loginProperties, flags)
                }
                is SlothRequest.AccountUpgrade -> {
                    writeInt(6)
                    // The url is written as stored; normalization happens only in readState.
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeSerializable(state.theme)
                }
                is SlothRequest.Bear -> {
                    writeInt(7)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeSerializable(state.theme)
                }
                is SlothRequest.AuthQr -> {
                    writeInt(8)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeSerializable(state.theme)
                }
                is SlothRequest.PicturePush -> {
                    writeInt(18)
                    writeString(state.trackId)
                    // The nested PicturePushState is written with flags 0 rather than the caller's
                    // flags.
                    writeParcelable(state.state, 0)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeSerializable(state.theme)
                    writeInt(state.notificationId)
                }
                is SlothRequest.WebUrlPush -> {
                    writeInt(9)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeSerializable(state.theme)
                    // pushType follows the theme, matching the order in which readState reads the
                    // two serializables.
                    writeSerializable(state.pushType)
                }
                is SlothRequest.AuthSdk -> {
                    writeInt(10)
                    writeString(state.clientId)
                    writeString(state.responseType)
                    writeParcelable(state.loginProperties, flags)
                    writeBooleanValue(state.forceConfirm)
                    writeParcelable(state.selectedUid, flags)
                    writeString(state.callerAppId)
                    writeString(state.fingerprint)
                    // This is the AuthSdk property named state, not the local `state` that holds
                    // the request.
                    writeString(state.state)
                }
                is SlothRequest.AuthQrWithoutQr -> {
                    writeInt(11)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                }
                is SlothRequest.UserMenu -> {
                    writeInt(12)
                    writeSerializable(state.theme)
                    writeStringMap(state.customWebParams)
                    writeParcelable(state.uid, flags)
                    // A null locationId is written as 0, since the reader always expects a long in
                    // this position.
                    writeLong(state.locationId ?: 0)
                }
                is SlothRequest.AccountDeleteForever -> {
                    writeInt(14)
                    writeParcelable(state.uid, flags)
                    writeLong(state.locationId)
                    writeSerializable(state.theme)
                }
                is SlothRequest.AuthQrWithoutQrSlider -> {
                    // Code 13 is written in a branch that follows the code 14 branch. A null uid
                    // is written as-is, which readState accepts for this variant.
                    writeInt(13)
                    writeParcelable(state.uid, flags)
                    writeString(state.browserName)
                }
                is SlothRequest.PayUrl -> {
                    writeInt(15)
                    writeString(state.url)
                    writeParcelable(state.uid, flags)
                    writeString(state.paySessionId)
                }
                is SlothRequest.ManagingPlusDevices -> {
                    writeInt(16)
                    writeParcelable(state.uid, flags)
                    writeLong(state.locationId)
                    writeSerializable(state.theme)
                    writeString(state.service)
                    writeString(state.brand)
                }
                is SlothRequest.SwitchMasterMember -> {
                    writeInt(17)
                    // initialUid must be written before targetUid to match the read order in
                    // readState.
                    writeParcelable(state.initialUid, flags)
                    writeParcelable(state.targetUid, flags)
                    writeLong(state.locationId)
                    writeBooleanValue(state.updateTokenRequired)
                    writeSerializable(state.theme)
                }
            }
        }
    }
}
