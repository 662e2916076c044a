/*
 * Models the panel's card shortcuts as a closed set of immutable data classes. Each class
 * implements Shortcut and Parcelable with hand-written parcel code. Each writeToParcel writes its
 * fields in a fixed order, and the matching nested Creator reads them back in exactly that order,
 * so the two must always change together. Nullable nested values are preceded by an int presence
 * flag (0 absent, 1 present), and booleans travel as ints. The common fields come first and the
 * variant's own fields follow, but StatusAndFamily and Family write action and the width flag
 * before backgroundColor.
 */
package com.yandex.plus.core.data.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

/**
 * Because the interface is sealed, its only implementations are the nested classes below, so a
 * `when` over a PlusCardShortcut can be exhaustive without an else branch.
 */
sealed interface PlusCardShortcut : Shortcut {

    /**
     * Card with the common fields plus one themed icon. Its parcel layout is four strings, three
     * colors, the action flag and action, the width flag, then the icon. This is the same layout
     * as PromoMini.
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
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * Inside `with(dest)` the bare writeString/writeInt calls go to dest. The order here is
         * the wire format that StatusCreator reads, so any reordering must be mirrored there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            backgroundColor.writeToParcel(dest, flags)
            // The flag lets the reader tell a missing action from a present one. Without it, the
            // creator would try to read an action that was never written, and every later field
            // would be read from the wrong position.
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            // Written as 1 or 0. The reader treats any non-zero value as true.
            writeInt(if (isWidthMatchParent) 1 else 0)
            icon.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = StatusCreator()
        }

        /**
         * Reads fields in the same order writeToParcel wrote them. Each `!!` throws if a string
         * slot holds null, which writeToParcel never produces because these properties are
         * non-null.
         */
        class StatusCreator : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                return Status(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    icon = PlusThemedImage.CREATOR.createFromParcel(parcel),
                )
            }

            /**
             * Gives the framework a typed array of nulls of the requested size for it to fill.
             */
            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Card with the common fields followed by three non-null themed images, written in the order
     * background, long layout, short layout.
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
        override fun describeContents(): Int = 0

        /**
         * Same header as Status up to the width flag, then the three images with no presence
         * flags, since none of them can be null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            backgroundColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // These three images have the same type, so a mismatch in order between here and
            // PromoCreator would not fail. It would silently swap the images.
            backgroundImageUrls.writeToParcel(dest, flags)
            longLayoutImageUrls.writeToParcel(dest, flags)
            shortLayoutImageUrls.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Promo> = PromoCreator()
        }

        class PromoCreator : Parcelable.Creator<Promo> {
            /**
             * Reads the image fields in the order they were written: background, then long layout,
             * then short layout.
             */
            override fun createFromParcel(parcel: Parcel): Promo {
                return Promo(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    backgroundImageUrls = PlusThemedImage.CREATOR.createFromParcel(parcel),
                    longLayoutImageUrls = PlusThemedImage.CREATOR.createFromParcel(parcel),
                    shortLayoutImageUrls = PlusThemedImage.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shares Status's field set and parcel layout: common fields, then one themed icon.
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
        override fun describeContents(): Int = 0

        /**
         * Writes fields in the same order as Status.writeToParcel, ending with the icon.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            backgroundColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            icon.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PromoMini> = PromoMiniCreator()
        }

        class PromoMiniCreator : Parcelable.Creator<PromoMini> {
            override fun createFromParcel(parcel: Parcel): PromoMini {
                return PromoMini(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    icon = PlusThemedImage.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PromoMini?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike Status, this card writes action and the width flag before backgroundColor. It then
     * appends a second optional action, familyAction, with its own presence flag.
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
        override fun describeContents(): Int = 0

        /**
         * Order: four strings, title and subtitle colors, action flag and action, width flag,
         * background color, familyAction flag and familyAction.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            backgroundColor.writeToParcel(dest, flags)
            // Uses the same 0/1 scheme as action. For example, if both actions are null, the
            // stream holds 0 right after the subtitle color and 0 again after the background
            // color.
            if (familyAction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                familyAction.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatusAndFamily> = StatusAndFamilyCreator()
        }

        class StatusAndFamilyCreator : Parcelable.Creator<StatusAndFamily> {
            /**
             * Reads backgroundColor after the width flag, matching the writer. Reading it in
             * Status's position would consume bytes that belong to the action flag.
             */
            override fun createFromParcel(parcel: Parcel): StatusAndFamily {
                return StatusAndFamily(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    familyAction = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<StatusAndFamily?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Card with only the common fields. Its parcel ends with the width flag.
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

        override fun describeContents(): Int = 0

        /**
         * Same layout as the header of Status, with nothing appended after the width flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            backgroundColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotPlus> = NotPlusCreator()
        }

        class NotPlusCreator : Parcelable.Creator<NotPlus> {
            /**
             * Mirrors NotPlus.writeToParcel field for field. Nothing is read after the width flag.
             */
            override fun createFromParcel(parcel: Parcel): NotPlus {
                return NotPlus(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<NotPlus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Card with the common fields plus a balance color, which is either one color or a separate
     * text color and icon color.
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

        override fun describeContents(): Int = 0

        /**
         * Writes the common fields in Status order, then the balance color as a whole Parcelable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            backgroundColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            // writeParcelable records the concrete class of balanceColor before its content. That
            // lets the reader pick the right creator for Single or Separate without a separate
            // type tag.
            writeParcelable(balanceColor, flags)
        }

        /**
         * The two implementations write only their colors. Which variant was written is recovered
         * from the class name that writeParcelable stores, not from anything they write
         * themselves.
         */
        sealed interface BalanceThemedColor : Parcelable {

            /**
             * Holds one color.
             */
            data class Single(val color: PlusThemedColor) : BalanceThemedColor {
                override fun describeContents(): Int = 0

                /**
                 * Writes just the one color. The variant identity is already in the stream because
                 * the outer writeParcelable wrote the class name.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    color.writeToParcel(dest, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Single> = SingleBalanceColorCreator()
                }

                class SingleBalanceColorCreator : Parcelable.Creator<Single> {
                    override fun createFromParcel(parcel: Parcel): Single {
                        return Single(PlusThemedColor.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<Single?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Holds two colors, textColor and iconColor, kept apart.
             */
            data class Separate(val textColor: PlusThemedColor, val iconColor: PlusThemedColor) : BalanceThemedColor {
                override fun describeContents(): Int = 0

                /**
                 * textColor goes first and iconColor second, matching SeparateBalanceColorCreator.
                 * Swapping them here would not fail. It would silently exchange the two colors.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    textColor.writeToParcel(dest, flags)
                    iconColor.writeToParcel(dest, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Separate> = SeparateBalanceColorCreator()
                }

                class SeparateBalanceColorCreator : Parcelable.Creator<Separate> {
                    override fun createFromParcel(parcel: Parcel): Separate {
                        return Separate(
                            textColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                            iconColor = PlusThemedColor.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Separate?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Plus> = PlusCreator()
        }

        class PlusCreator : Parcelable.Creator<Plus> {
            /**
             * Reads the common fields in Status order, then the balance color.
             */
            override fun createFromParcel(parcel: Parcel): Plus {
                return Plus(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    balanceColor = parcel.readParcelable(Plus::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Plus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Card that uses the StatusAndFamily ordering for its first fields (action and width before
     * backgroundColor). It adds an optional map named subtitlePluralForms and a boolean named
     * sharingFamilyInvitation.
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

        override fun describeContents(): Int = 0

        /**
         * Order: four strings, two text colors, action flag and action, width flag, background
         * color, map flag with its size and entries, then the sharingFamilyInvitation flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(subtitle)
            titleTextColor.writeToParcel(dest, flags)
            subtitleTextColor.writeToParcel(dest, flags)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(dest, flags)
            }
            writeInt(if (isWidthMatchParent) 1 else 0)
            backgroundColor.writeToParcel(dest, flags)

            // The map is written as a presence flag, then the entry count, then alternating key
            // and value strings. For example, {"one" to "a", "few" to "b"} becomes 1, 2, "one",
            // "a", "few", "b".
            val safeSubtitlePluralForms = subtitlePluralForms
            // A null map writes only 0. An empty map writes 1 then 0 and is read back as an empty
            // map, not null, so the two cases stay distinct.
            if (safeSubtitlePluralForms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(safeSubtitlePluralForms.size)
                // Entries are written in the map's iteration order. Keys are unique in a Map, so
                // the reader never sees a duplicate key from this writer.
                safeSubtitlePluralForms.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }

            // Last field of the layout. The reader takes it only after consuming every map entry.
            writeInt(if (sharingFamilyInvitation) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Family> = FamilyCreator()
        }

        class FamilyCreator : Parcelable.Creator<Family> {
            override fun createFromParcel(parcel: Parcel): Family {
                return Family(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitlePluralForms = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count serves both as the capacity hint for buildMap and as the loop
                        // count. An empty map with count 0 reads no strings.
                        val countPlurals = parcel.readInt()
                        buildMap(countPlurals) {
                            repeat(countPlurals) {
                                // Kotlin evaluates arguments left to right, so the key is read
                                // before the value, matching the writer's key-then-value order.
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    },
                    sharingFamilyInvitation = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Family?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Card with the common fields plus two optional tail fields, a themed logo and an additional
     * action. Each has its own presence flag.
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
        override fun describeContents(): Int = 0

        /**
         * Uses a block body around `with(dest)` instead of an expression body, with the same
         * effect. The function returns Unit.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(name)
                writeString(title)
                writeString(subtitle)
                titleTextColor.writeToParcel(dest, flags)
                subtitleTextColor.writeToParcel(dest, flags)
                backgroundColor.writeToParcel(dest, flags)
                if (action == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    action.writeToParcel(dest, flags)
                }
                writeInt(if (isWidthMatchParent) 1 else 0)
                // Flag, then logo when present. The reader checks this flag before the
                // additionalAction flag, so the two blocks must stay in this order.
                if (themedLogoUrls == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    themedLogoUrls.writeToParcel(dest, flags)
                }
                // Second optional field, written after the logo block.
                if (additionalAction == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    additionalAction.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RedAlert> = RedAlertCreator()
        }

        class RedAlertCreator : Parcelable.Creator<RedAlert> {
            /**
             * Reads the common fields in Status order, then the two optional tail fields. For
             * example, with no logo but an additional action, the tail reads 0, then 1 followed by
             * the action.
             */
            override fun createFromParcel(parcel: Parcel): RedAlert {
                return RedAlert(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    titleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    subtitleTextColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    backgroundColor = PlusThemedColor.CREATOR.createFromParcel(parcel),
                    action = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(parcel),
                    isWidthMatchParent = parcel.readInt() != 0,
                    themedLogoUrls = if (parcel.readInt() == 0) null else PlusThemedImage.CREATOR.createFromParcel(
                        parcel
                    ),
                    additionalAction = if (parcel.readInt() == 0) null else ShortcutAction.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            /**
             * Supplies a typed array of nulls of the requested size, as every creator in this
             * interface does.
             */
            override fun newArray(size: Int): Array<RedAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
