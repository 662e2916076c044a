/*
 * Holds a person's profile fields and moves them across process boundaries as a Parcelable, with
 * value equality over all six fields. toMap turns the profile into a string-keyed map.
 * writeToParcel and CREATOR must stay in lockstep: the reader consumes exactly the fields the
 * writer emits, in the same order.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPersonProfile
import java.text.SimpleDateFormat
import java.util.Locale
import app.util10.withoutNullValues

class PersonProfile(
    val displayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthday: String? = null,
    val gender: PassportPersonProfile.PassportGender? = null,
    val displayNames: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonProfile) {
            return false
        }
        if (displayName != other.displayName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthday != other.birthday) return false
        if (gender != other.gender) return false
        if (displayNames != other.displayNames) return false
        return true
    }

    /**
     * Only five fields go into the map, and displayNames is left out. Gender is put in as its
     * toString form, and the whole map then passes through withoutNullValues.
     */
    fun toMap(): Map<String, Any>? = mapOf(
        "display_name" to displayName,
        "firstname" to firstName,
        "lastname" to lastName,
        "birthday" to birthday,
        "gender" to gender?.toString()
    ).withoutNullValues()

    /**
     * Mixes the same six fields that equals compares, with 31 as the multiplier and 0 for null, so
     * equal profiles share a hash.
     */
    override fun hashCode(): Int {
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (displayNames?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "PersonProfile(" +
        "displayName=$displayName, " +
        "firstName=$firstName, " +
        "lastName=$lastName, " +
        "birthday=$birthday, " +
        "gender=$gender, " +
        "displayNames=$displayNames)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(displayName)
        writeString(firstName)
        writeString(lastName)
        writeString(birthday)
        // A 0/1 flag marks whether a gender follows: a null gender writes only the flag, and
        // otherwise the enum's name is written after it.
        if (gender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(gender.name)
        }
        writeStringList(displayNames)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PersonProfile?> =
            object : Parcelable.Creator<PersonProfile?> {
                override fun createFromParcel(parcel: Parcel) = PersonProfile(
                    displayName = parcel.readString(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    birthday = parcel.readString(),
                    gender = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Rebuilds the gender by name, and valueOf throws IllegalArgumentException
                        // if the written name is not a constant of PassportGender. displayNames
                        // then comes back through createStringArrayList, the counterpart of
                        // writeStringList, so a null list stays null.
                        PassportPersonProfile.PassportGender.valueOf(parcel.readString()!!)
                    },
                    displayNames = parcel.createStringArrayList()
                )

                override fun newArray(size: Int): Array<PersonProfile?> {
                    return arrayOfNulls(size)
                }
            }

        private val birthdayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
