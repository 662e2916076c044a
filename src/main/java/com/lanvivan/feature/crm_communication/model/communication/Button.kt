/*
 * A parcelable action button with an id, a style, title and subtitle texts, a logo flag and
 * optional navigation Params. writeToParcel writes the fields in a fixed order, and the companion
 * CREATOR reads them back in that same order. Params has its own write and read pair, which Button
 * calls directly behind a presence flag. All fields are private, so code outside the class only
 * sees them through equals, hashCode and toString.
 */
package com.lanvivan.feature.crm_communication.model.communication

import android.os.Parcel
import android.os.Parcelable

import com.lanvivan.core.ui.utils.UiText

class Button(
    private val id: String,
    private val style: Style,
    private val title: UiText,
    private val subtitle: UiText?,
    private val showLogo: Boolean,
    private val params: Params?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here is a contract with createFromParcel below; adding or moving a field
     * means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(style.name)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        // Booleans go into the parcel as ints, 1 for true and 0 for false, and are read back with
        // != 0.
        dest.writeInt(if (showLogo) 1 else 0)
    
        // A 0 flag means params is absent and nothing follows it. A 1 flag means the Params fields
        // follow inline, with no class name. The reader therefore calls Params.CREATOR directly
        // instead of readParcelable.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Button) return false

        if (id != other.id) return false
        if (style != other.style) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (showLogo != other.showLogo) return false
        if (params != other.params) return false

        return true
    }

    /**
     * Uses the same six fields as equals, combined with the factor 31. A null subtitle or params
     * adds 0, and showLogo adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (showLogo) 1 else 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Button(" +
            "id=$id, " +
            "style=$style, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "showLogo=$showLogo, " +
            "params=$params" +
            ")"

    /**
     * Parcels store a style by its name and restore it with valueOf, so renaming a constant breaks
     * restoring older parcels.
     */
    enum class Style {
        PRIMARY,
        SECONDARY,
        PLUS
    }

    /**
     * Every parameter has a default, so Params() gives null url and target and false for both
     * flags.
     */
    class Params(
        private val url: String? = null,
        private val isExternal: Boolean = false,
        private val requestCookie: Boolean = false,
        private val target: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // url and target may be null; writeString accepts null, and readString returns null
            // for it.
            dest.writeString(url)
            dest.writeInt(if (isExternal) 1 else 0)
            dest.writeInt(if (requestCookie) 1 else 0)
            dest.writeString(target)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (url != other.url) return false
            if (isExternal != other.isExternal) return false
            if (requestCookie != other.requestCookie) return false
            if (target != other.target) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            result = 31 * result + (if (isExternal) 1 else 0)
            result = 31 * result + (if (requestCookie) 1 else 0)
            result = 31 * result + (target?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Params(" +
                "url=$url, " +
                "isExternal=$isExternal, " +
                "requestCookie=$requestCookie, " +
                "target=$target" +
                ")"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                // Positional arguments follow the write order: url, isExternal, requestCookie,
                // target.
                override fun createFromParcel(source: Parcel): Params = Params(
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()
                )

                override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size = size)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Button> {
            // id, style and title must be present, and !! throws if they are null. subtitle stays
            // nullable. The last argument checks the flag written by writeToParcel.
            override fun createFromParcel(source: Parcel): Button = Button(
                source.readString()!!,
                Style.valueOf(source.readString()!!),
                source.readParcelable<UiText>(Button::class.java.classLoader)!!,
                source.readParcelable(Button::class.java.classLoader),
                source.readInt() != 0,
                if (source.readInt() == 0) null else Params.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size = size)
        }
    }
}
