package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

/**
 * Sealed set of card shortcut variants that all carry the common Shortcut fields plus a width
 * flag. Each variant implements Parcelable by hand, so its writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: same fields, same order, same encodings. Adding
 * a field to one side without the other shifts every later read.
 */
public sealed interface PlusCardShortcut : Shortcut {

    /**
     * True when the card should span the full available width. It is shared by every variant and
     * always written as an int flag, 1 for true and 0 for false.
     */
    val isWidthMatchParent: Boolean

    /**
     * Variant with only the common fields. Its parcel layout is four strings, three colors, an
     * optional action, then the width flag.
     */
    data class NotPlus(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
    ) : PlusCardShortcut, Parcelable {

        /**
         * The write order here is the read order in CREATOR.createFromParcel below. The
         * constructor arguments there are positional, so reordering either side silently assigns
         * values to the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            // A nullable action is encoded as a presence int followed by the action's own fields.
            // For example, null writes just 0, while a present action writes 1 and then its
            // contents.
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The action is written inline through its own writeToParcel rather than through
                // writeParcelable, so no class name is stored. The reader must therefore call
                // ShortcutAction.CREATOR directly, as createFromParcel does.
                action.writeToParcel(this, flags)
            }
            // Parcel has no plain boolean writer used here, so the flag travels as an int. The
            // reader treats any non-zero value as true.
            writeInt(if (isWidthMatchParent) 1 else 0)
        }

        /**
         * Zero means the parcel contains no file descriptors needing special handling.
         */
        override fun describeContents(): Int = 0

        /**
         * The companion is named CREATOR so the Android runtime finds it as the Parcelable creator
         * field of this class.
         */
        companion object CREATOR : Parcelable.Creator<NotPlus> {
            /**
             * Reads fields in exactly the order writeToParcel wrote them. The !! calls turn an
             * unexpected null string or color into an immediate NullPointerException instead of a
             * half-built object. readParcelable resolves the concrete color class from the name
             * stored by writeParcelable, using this class's loader.
             */
            override fun createFromParcel(parcel: Parcel): NotPlus = NotPlus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(NotPlus::class.java.classLoader)!!,
                parcel.readParcelable(NotPlus::class.java.classLoader)!!,
                parcel.readParcelable(NotPlus::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
            )

            /**
             * Required by Parcelable.Creator for building typed arrays. The slots start as null
             * and are filled by the caller.
             */
            override fun newArray(size: Int): Array<NotPlus?> = arrayOfNulls(size)
        }
    }

    /**
     * Same common layout as NotPlus, with the balance color appended after the width flag.
     */
    data class Plus(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        val balanceColor: BalanceThemedColor,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Identical to NotPlus up to the width flag, so the shared prefix is decoded the same way.
         * The only difference is the trailing balance color.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // Written with writeParcelable, which stores the concrete class name. That lets the
            // reader restore either Single or Separate without a separate type tag.
            writeParcelable(balanceColor, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Creator registered for Plus, used when a Plus shortcut is restored from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Plus> {
            /**
             * The last readParcelable returns whichever BalanceThemedColor subtype was written. A
             * null there fails on !! because balanceColor is non-nullable.
             */
            override fun createFromParcel(parcel: Parcel): Plus = Plus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Plus::class.java.classLoader)!!,
                parcel.readParcelable(Plus::class.java.classLoader)!!,
                parcel.readParcelable(Plus::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(Plus::class.java.classLoader)!!,
            )

            /**
             * Array factory for Plus, with the same contract as the other creators.
             */
            override fun newArray(size: Int): Array<Plus?> = arrayOfNulls(size)
        }

        /**
         * Closed choice between one color for the whole balance and separate colors for text and
         * icon. Both subtypes are Parcelable so they can be nested inside Plus.
         */
        public sealed interface BalanceThemedColor : Parcelable {

            /**
             * One themed color applied to the balance as a whole.
             */
            public data class Single(
                val color: PlusThemedColor
            ) : BalanceThemedColor {

                /**
                 * The parcel holds a single nested color, read back by the matching readParcelable
                 * in CREATOR.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    writeParcelable(color, flags)
                }

                override fun describeContents(): Int = 0

                /**
                 * Creator for Single. readParcelable finds it through the class name that
                 * writeParcelable stored in the outer parcel.
                 */
                companion object CREATOR : Parcelable.Creator<Single> {
                    override fun createFromParcel(parcel: Parcel): Single = Single(
                        parcel.readParcelable(Single::class.java.classLoader)!!
                    )

                    override fun newArray(size: Int): Array<Single?> = arrayOfNulls(size)
                }
            }

            /**
             * Text and icon of the balance colored independently.
             */
            public data class Separate(
                val textColor: PlusThemedColor,
                val iconColor: PlusThemedColor,
            ) : BalanceThemedColor {

                /**
                 * Text color is written first, then icon color. The creator reads them in the same
                 * order into textColor and iconColor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    writeParcelable(textColor, flags)
                    writeParcelable(iconColor, flags)
                }

                override fun describeContents(): Int = 0

                companion object CREATOR : Parcelable.Creator<Separate> {
                    /**
                     * Swapping these two reads would exchange text and icon colors without any
                     * error, since both have the same type.
                     */
                    override fun createFromParcel(parcel: Parcel): Separate = Separate(
                        parcel.readParcelable(Separate::class.java.classLoader)!!,
                        parcel.readParcelable(Separate::class.java.classLoader)!!
                    )

                    override fun newArray(size: Int): Array<Separate?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Promotional variant that adds three themed images: a background and two layout-specific
     * images.
     */
    data class Promo(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        val backgroundImageUrls: PlusThemedImage,
        val longLayoutImageUrls: PlusThemedImage,
        val shortLayoutImageUrls: PlusThemedImage,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Follows the common layout, then writes the three images in constructor order:
         * background, long layout, short layout.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // All three image fields are non-nullable, and the creator enforces that on read with
            // !!.
            writeParcelable(backgroundImageUrls, flags)
            writeParcelable(longLayoutImageUrls, flags)
            writeParcelable(shortLayoutImageUrls, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Promo> {
            /**
             * The trailing three reads map positionally to backgroundImageUrls,
             * longLayoutImageUrls and shortLayoutImageUrls. Their order must match the writes
             * above.
             */
            override fun createFromParcel(parcel: Parcel): Promo = Promo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
                parcel.readParcelable(Promo::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<Promo?> = arrayOfNulls(size)
        }
    }

    /**
     * Compact promo variant carrying a single themed icon after the common fields.
     */
    data class PromoMini(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        val icon: PlusThemedImage,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Same layout as Status, the common fields followed by one icon. A parcel written by one
         * type must still be read by that type's own creator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // The icon is appended last and read last by the creator.
            writeParcelable(icon, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PromoMini> {
            override fun createFromParcel(parcel: Parcel): PromoMini = PromoMini(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PromoMini::class.java.classLoader)!!,
                parcel.readParcelable(PromoMini::class.java.classLoader)!!,
                parcel.readParcelable(PromoMini::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(PromoMini::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<PromoMini?> = arrayOfNulls(size)
        }
    }

    /**
     * Status variant whose only extra field is a themed icon, using the same encoding as
     * PromoMini.
     */
    data class Status(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        val icon: PlusThemedImage,
    ) : PlusCardShortcut, Parcelable {

        /**
         * The common prefix is decoded identically to the other variants, and the icon follows the
         * width flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            writeParcelable(icon, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status = Status(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Status::class.java.classLoader)!!,
                parcel.readParcelable(Status::class.java.classLoader)!!,
                parcel.readParcelable(Status::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(Status::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }
    }

    /**
     * Its constructor places backgroundColor after action and isWidthMatchParent, unlike NotPlus,
     * Plus, Promo, PromoMini, Status and RedAlert. Its parcel layout follows this constructor
     * order and differs from those variants.
     */
    data class StatusAndFamily(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        override val backgroundColor: PlusThemedColor,
        val familyAction: ShortcutAction?,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Layout: four strings, two text colors, optional action, width flag, background color,
         * then optional family action.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            // The primary action uses the same presence-int encoding as the other variants. Here
            // it comes before the background color.
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // Background color is written after the width flag to match the positional argument
            // order in createFromParcel.
            writeParcelable(backgroundColor, flags)
            // The second optional action gets its own presence int, so either action may be absent
            // independently. For example, only the family action present writes 0 for the first
            // action and 1 followed by its fields for the second.
            if (familyAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                familyAction.writeToParcel(this, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<StatusAndFamily> {
            /**
             * Each optional action read consumes its own presence int first. The two flags must be
             * read at the same points where they were written.
             */
            override fun createFromParcel(parcel: Parcel): StatusAndFamily = StatusAndFamily(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(StatusAndFamily::class.java.classLoader)!!,
                parcel.readParcelable(StatusAndFamily::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(StatusAndFamily::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
            )

            override fun newArray(size: Int): Array<StatusAndFamily?> = arrayOfNulls(size)
        }
    }

    /**
     * Alert variant with an optional themed logo and an optional second action after the common
     * fields.
     */
    data class RedAlert(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        val themedLogoUrls: PlusThemedImage?,
        val additionalAction: ShortcutAction?,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Common layout followed by the nullable logo and the nullable additional action.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            writeParcelable(backgroundColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // writeParcelable accepts null and records a null marker, so the logo needs no
            // separate presence int, unlike the actions.
            writeParcelable(themedLogoUrls, flags)
            // The additional action is written inline, so it needs an explicit presence int just
            // like the primary action.
            if (additionalAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalAction.writeToParcel(this, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<RedAlert> {
            /**
             * The logo read has no !!, so a null written above comes back as null. The last read
             * decodes the additional action through its presence int.
             */
            override fun createFromParcel(parcel: Parcel): RedAlert = RedAlert(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(RedAlert::class.java.classLoader)!!,
                parcel.readParcelable(RedAlert::class.java.classLoader)!!,
                parcel.readParcelable(RedAlert::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(RedAlert::class.java.classLoader),
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
            )

            override fun newArray(size: Int): Array<RedAlert?> = arrayOfNulls(size)
        }
    }

    /**
     * Family variant with optional plural subtitle forms and an invitation flag. Like
     * StatusAndFamily, it writes backgroundColor after the width flag.
     */
    data class Family(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val isWidthMatchParent: Boolean,
        override val backgroundColor: PlusThemedColor,
        val subtitlePluralForms: Map<String, String>?,
        val sharingFamilyInvitation: Boolean,
    ) : PlusCardShortcut, Parcelable {

        /**
         * Layout: four strings, two text colors, optional action, width flag, background color,
         * optional map, invitation flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            writeParcelable(titleTextColor, flags)
            writeParcelable(subtitleTextColor, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            writeParcelable(backgroundColor, flags)
            // A null map writes only 0. An empty map writes 1 and then size 0, so null and empty
            // stay distinct after a round trip.
            if (subtitlePluralForms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The entry count precedes the pairs so the reader knows how many key-value pairs
                // to consume. For example, two forms write 1, 2, key1, value1, key2, value2.
                writeInt(subtitlePluralForms.size)
                // Each entry is written as key then value. The reader pairs strings in that same
                // alternating order.
                subtitlePluralForms.entries.forEach { entry ->
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
            // The invitation boolean is the final int. It is only read correctly if the map
            // section consumed exactly the ints and strings written above.
            writeInt(if (sharingFamilyInvitation) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Family> {
            /**
             * Reads the common prefix in this class's own order, then the optional map and the
             * invitation flag.
             */
            override fun createFromParcel(parcel: Parcel): Family = Family(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Family::class.java.classLoader)!!,
                parcel.readParcelable(Family::class.java.classLoader)!!,
                if (parcel.readInt() != 0) ShortcutAction.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readParcelable(Family::class.java.classLoader)!!,
                if (parcel.readInt() != 0) {
                    // buildMap keeps insertion order, so entries come back in the order they were
                    // written. Map equality in the data class ignores order anyway.
                    buildMap {
                        // Reads the count first and then loops that many times. A count of 0
                        // yields an empty map rather than null.
                        repeat(parcel.readInt()) {
                            // orEmpty turns a null string into an empty one instead of failing.
                            // Keys and values written from a non-null Map arrive as the same
                            // strings.
                            put(
                                parcel.readString().orEmpty(),
                                parcel.readString().orEmpty(),
                            )
                        }
                    }
                } else {
                    // A presence int of 0 means no map was written, so nothing more is consumed
                    // before the invitation flag.
                    null
                },
                parcel.readInt() != 0,
            )

            /**
             * Array factory for Family, with the same contract as the other variants' creators.
             */
            override fun newArray(size: Int): Array<Family?> = arrayOfNulls(size)
        }
    }
}
