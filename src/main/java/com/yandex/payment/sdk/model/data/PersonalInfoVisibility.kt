/*
 * Each field counts as visible only when both the computed permission flag and that field's switch
 * in the config are true. create derives the flag from the payer and the config's mode, while
 * createHidden gives an instance where every check is false. The parcel form is the flag as 1/0
 * followed by the config's own encoding.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.Payer

/**
 * Stores the visibility of personal info and has methods to evaluate if it is possible to ask
 * about or display specific info.
 */
internal class PersonalInfoVisibility(
    private val canShowPersonalInfo: Boolean,
    private val personalInfoConfig: PersonalInfoConfig
    ) : Parcelable {

    /**
     * For example, with the flag true and only showEmail on, this returns true; with the flag
     * false it returns false whatever the config says.
     */
    fun hasAnyVisibleInfo(): Boolean = isNameVisible() || isPhoneVisible() || isEmailVisible()

    fun isEmailVisible(): Boolean = canShowPersonalInfo && personalInfoConfig.showEmail

    fun isNameVisible(): Boolean = canShowPersonalInfo && personalInfoConfig.showName

    fun isPhoneVisible(): Boolean = canShowPersonalInfo && personalInfoConfig.showPhone

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (canShowPersonalInfo) 1 else 0)
        personalInfoConfig.writeToParcel(out, flags)
    }

    internal companion object {

        fun create(
            payer: Payer,
            personalInfoConfig: PersonalInfoConfig
        ): PersonalInfoVisibility {
            // SHOW always allows; SHOW_IF_NOT_AUTHORIZED allows only when the payer has no OAuth
            // token; SHOW_IF_HAS_NO_EMAIL allows only when the payer's email is null or empty;
            // HIDE falls to else and never allows.
            val canShowPersonalInfo = when (personalInfoConfig.mode) {
                PersonalInfoMode.SHOW -> true
                PersonalInfoMode.SHOW_IF_NOT_AUTHORIZED -> !payer.hasOauthToken()
                PersonalInfoMode.SHOW_IF_HAS_NO_EMAIL -> payer.email.isNullOrEmpty()
                else -> false
            }

            return PersonalInfoVisibility(
                canShowPersonalInfo, personalInfoConfig
            )
        }

        /**
         * The false flag makes every visibility check false even though the default config
         * switches all three fields on.
         */
        fun createHidden(): PersonalInfoVisibility =
            PersonalInfoVisibility(false, PersonalInfoConfig.default)

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfoVisibility> =
            object : Parcelable.Creator<PersonalInfoVisibility> {
                // The config is read through PersonalInfoConfig.CREATOR directly, because
                // writeToParcel wrote it without a class header.
                override fun createFromParcel(parcel: Parcel): PersonalInfoVisibility =
                    PersonalInfoVisibility(
                        canShowPersonalInfo = parcel.readInt() != 0,
                        personalInfoConfig = PersonalInfoConfig.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PersonalInfoVisibility?> =
                    arrayOfNulls(size)
            }
    }
}
