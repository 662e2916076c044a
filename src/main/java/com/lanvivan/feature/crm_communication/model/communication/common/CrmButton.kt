/*
 * Models a CRM button that can be nested inside a parcelled communication. writeToParcel and
 * CrmButtonCreator mirror each other field by field. The style is stored by enum name, title and
 * subtitle as nested Parcelables, booleans as ints, and params through Java serialization.
 */
package com.lanvivan.feature.crm_communication.model.communication.common

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.core.ui.utils.UiText

import java.io.Serializable

internal data class CrmButton(
    val id: String,
    val style: Style,
    val title: UiText,
    val subtitle: UiText? = null,
    val showLogo: Boolean,
    val params: CrmButtonParams?,
    val isLoading: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrmButton> = CrmButtonCreator()
    }

    class CrmButtonCreator : Parcelable.Creator<CrmButton> {

        override fun createFromParcel(parcel: Parcel): CrmButton {
            return CrmButton(
                parcel.readString()!!,
                Style.valueOf(parcel.readString()!!),
                parcel.readParcelable<Parcelable>(CrmButton::class.java.classLoader)!! as UiText,
                parcel.readParcelable<Parcelable>(CrmButton::class.java.classLoader) as UiText?,
                parcel.readInt() != 0,
                parcel.readSerializable() as CrmButtonParams?,
                parcel.readInt() != 0
            )
        }


        override fun newArray(size: Int): Array<CrmButton?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The name written here is the string that Style.valueOf resolves on read.
        parcel.writeString(style.name)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (showLogo) 1 else 0)
        parcel.writeSerializable(params)
        parcel.writeInt(if (isLoading) 1 else 0)
    }

    enum class Style {
        PRIMARY,
        SECONDARY,
        PLUS,
        INFO
    }

    /**
     * Hand-written equals and hashCode compare all four fields by value, so two CrmButton
     * instances with equal params compare equal.
     */
    class CrmButtonParams(
        val url: String? = null,
        val isExternal: Boolean = false,
        val requestCookie: Boolean = false,
        val target: String? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CrmButtonParams) return false

            if (url != other.url) return false
            if (isExternal != other.isExternal) return false
            if (requestCookie != other.requestCookie) return false
            if (target != other.target) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: url null, isExternal true, requestCookie false, target null gives 0, then
            // 31*0+1=1, then 31*1+0=31, then 31*31+0=961.
            var result = url?.hashCode() ?: 0
            result = 31 * result + (if (isExternal) 1 else 0)
            result = 31 * result + (if (requestCookie) 1 else 0)
            result = 31 * result + (target?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The text is prefixed with "Params", not the class name.
            return "Params(url=$url, isExternal=$isExternal, requestCookie=$requestCookie, target=$target)"
        }
    }
}
