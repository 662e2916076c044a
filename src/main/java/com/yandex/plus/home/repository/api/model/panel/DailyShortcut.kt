/*
 * Models three variants of a daily shortcut that share one set of text, colour, image, gift and
 * analytics fields, and copies each of them to and from an Android Parcel by hand. Each variant's
 * writeToParcel writes its fields in a fixed order. The matching CREATOR.createFromParcel reads
 * them back in that same order and rebuilds the data class through named arguments. Optional
 * nested objects and lists carry a leading 0/1 presence int, and lists also carry an element
 * count. WithBottomPart writes everything Big and Mini write and then appends a nested BottomPart,
 * which has its own layout. A Parcel has no field tags, so any change to one side's order must be
 * made on the other side too.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

/**
 * Fields that every daily variant adds on top of Shortcut. Because the class is sealed, its direct
 * subclasses are known at compile time, so a when over Big, Mini and WithBottomPart can be
 * exhaustive without an else branch.
 */
sealed class DailyShortcut : Shortcut {

    private val isAvailable: Boolean = true

    /**
     * Optional text. The writers pass it to writeString, which stores null by itself, so no
     * separate presence flag is needed. readString then hands the null back.
     */
    abstract val description: String?

    abstract val descriptionTextColor: PlusThemedColor?

    abstract val subtitleStyledTexts: List<ShortcutStyledText>

    /**
     * Unlike subtitleStyledTexts this list may be null, so the parcel format tells null apart from
     * empty. Null is written as a single 0. An empty list is written as 1 followed by 0. A list of
     * two items is written as 1, 2 and then the two bodies.
     */
    abstract val descriptionStyledTexts: List<ShortcutStyledText>?

    abstract val subtitleTextIcons: List<ShortcutTextIcon>

    /**
     * Nullable for the same reason as descriptionStyledTexts, and written with the same flag,
     * count and body layout. The non-null subtitleTextIcons list gets only a count.
     */
    abstract val descriptionTextIcons: List<ShortcutTextIcon>?

    abstract val giftProgress: GiftProgress?
    abstract val badgeText: String?
    abstract val badgeTextColor: PlusThemedColor?
    abstract val badgeBackgroundColor: PlusThemedColor?

    abstract val buttonAction: ShortcutAction?

    abstract val giftImage: PlusThemedImage
    /**
     * The confetti images are optional, but giftImage is not. Every CREATOR reads giftImage back
     * with !!, so a parcel holding a null giftImage would throw on read. The two confetti reads
     * simply return null.
     */
    abstract val firstConfettiImage: PlusThemedImage?
    abstract val secondConfettiImage: PlusThemedImage?

    data class Big(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val description: String?,
        override val descriptionTextColor: PlusThemedColor?,

        override val subtitleStyledTexts: List<ShortcutStyledText>,
        override val descriptionStyledTexts: List<ShortcutStyledText>?,
        override val subtitleTextIcons: List<ShortcutTextIcon>,
        override val descriptionTextIcons: List<ShortcutTextIcon>?,

        override val buttonAction: ShortcutAction?,
        override val giftProgress: GiftProgress?,
        override val badgeText: String?,
        override val badgeTextColor: PlusThemedColor?,
        override val badgeBackgroundColor: PlusThemedColor?,
        override val giftImage: PlusThemedImage,
        override val firstConfettiImage: PlusThemedImage?,
        override val secondConfettiImage: PlusThemedImage?,
        private val analyticsParams: Map<String, String>?,
    ) : DailyShortcut() {

        // Returns 0 to report that no file descriptors are written into the parcel. That holds
        // because every field written below is a string, an int or a nested Parcelable.
        override fun describeContents(): Int = 0

        // Writes the layout that CREATOR.createFromParcel below reads. That is four strings and
        // three colours, then the optional action, then the description fields, the lists, the
        // button action, the gift progress, the badge, the images and the analytics map. The order
        // here is the wire format.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // These four strings are non-null in Kotlin, and the reader relies on that by applying
            // !! to each readString.
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(title)
            dest.writeString(subtitle)
            // writeParcelable records the object's class name before its contents. The reader
            // therefore needs a class loader that can resolve PlusThemedColor, and it gets null
            // back if null was written.
            dest.writeParcelable(titleTextColor, flags)
            dest.writeParcelable(subtitleTextColor, flags)
            dest.writeParcelable(backgroundColor, flags)
            // action is written with its own writeToParcel rather than writeParcelable, so no
            // class name or null marker is recorded. The 0/1 flag is what tells the reader whether
            // to call ShortcutAction.CREATOR at all.
            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
            // A nullable string followed by a nullable colour. Both are handled by the Parcel
            // calls themselves, so the reader keeps both as nullable.
            dest.writeString(description)
            dest.writeParcelable(descriptionTextColor, flags)
            // A non-null list is written as a bare count followed by that many element bodies. An
            // empty list writes only 0, and the reader maps over 0 until 0, which gives an empty
            // list again.
            dest.writeInt(subtitleStyledTexts.size)
            subtitleStyledTexts.forEach { it.writeToParcel(dest, flags) }
            // Presence flag first, then the count, then the bodies. For example, null writes 0, an
            // empty list writes 1 and 0, and a list of three writes 1, 3 and then three bodies.
            if (descriptionStyledTexts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionStyledTexts.size)
                descriptionStyledTexts.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeInt(subtitleTextIcons.size)
            subtitleTextIcons.forEach { it.writeToParcel(dest, flags) }
            // Same flag, count and body scheme as descriptionStyledTexts, with ShortcutTextIcon
            // bodies.
            if (descriptionTextIcons == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionTextIcons.size)
                descriptionTextIcons.forEach { it.writeToParcel(dest, flags) }
            }
            // Written flag-first like action, and read back through ShortcutAction.CREATOR.
            if (buttonAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                buttonAction.writeToParcel(dest, flags)
            }
            // The flag guards a direct call to GiftProgress's own writeToParcel, and the reader
            // mirrors it with GiftProgress.CREATOR.
            if (giftProgress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                giftProgress.writeToParcel(dest, flags)
            }
            // The badge text and both badge colours are nullable. writeString and writeParcelable
            // record null on their own, so no flag is needed.
            dest.writeString(badgeText)
            dest.writeParcelable(badgeTextColor, flags)
            dest.writeParcelable(badgeBackgroundColor, flags)
            // Three images written with class names. Only giftImage is treated as required when
            // the parcel is read back.
            dest.writeParcelable(giftImage, flags)
            dest.writeParcelable(firstConfettiImage, flags)
            dest.writeParcelable(secondConfettiImage, flags)
            // The map is written as a 0/1 flag, then its size, then alternating key and value
            // strings in the map's iteration order. For example, a one-entry map writes 1, 1, key
            // and value. The reader rebuilds the pairs in that same order.
            if (analyticsParams == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(analyticsParams.size)
                analyticsParams.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }

        // The companion is named CREATOR, which gives Big the static CREATOR field that the
        // Android Parcelable machinery looks up when restoring the class.
        companion object CREATOR : Parcelable.Creator<Big> {
            /**
             * Reads each value in exactly the order writeToParcel wrote it. Any reordering shifts
             * every later read onto the wrong bytes.
             */
            override fun createFromParcel(parcel: Parcel): Big {
                // !! turns a null string into a NullPointerException. The writer never stores null
                // for these non-null fields, so in a well-formed parcel the check always passes.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!
                // Big's class loader is used to resolve the class name that writeParcelable
                // stored. !! matches the non-null colour properties.
                val titleTextColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )!!
                val subtitleTextColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )!!
                val backgroundColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )!!
                // A 0 means writeToParcel found no action. Any other value means an action body
                // follows.
                val action = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val description = parcel.readString()
                // Left nullable because the writer may have stored null here.
                val descriptionTextColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )
                // The count is read first. Each map step then consumes one ShortcutStyledText body
                // from the parcel in sequence, so a count of 2 reads two bodies.
                val subtitleStyledTextsSize = parcel.readInt()
                val subtitleStyledTexts = (0 until subtitleStyledTextsSize).map {
                    ShortcutStyledText.CREATOR.createFromParcel(parcel)
                }
                // Reads the presence flag and then the count, reproducing the null, empty or
                // filled list that was written.
                val descriptionStyledTexts = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionStyledTextsSize = parcel.readInt()
                    (0 until descriptionStyledTextsSize).map {
                        ShortcutStyledText.CREATOR.createFromParcel(parcel)
                    }
                }
                // A bare count with no flag, because subtitleTextIcons was written as a non-null
                // list.
                val subtitleTextIconsSize = parcel.readInt()
                val subtitleTextIcons = (0 until subtitleTextIconsSize).map {
                    ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                }
                // The flag and count are read for the nullable description icon list.
                val descriptionTextIcons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionTextIconsSize = parcel.readInt()
                    (0 until descriptionTextIconsSize).map {
                        ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                    }
                }
                // The button action and the gift progress each follow the flag-then-body layout of
                // the writer.
                val buttonAction = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val giftProgress = if (parcel.readInt() == 0) {
                    null
                } else {
                    GiftProgress.CREATOR.createFromParcel(parcel)
                }
                // Nullable badge fields, read without flags.
                val badgeText = parcel.readString()
                val badgeTextColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )
                val badgeBackgroundColor = parcel.readParcelable<PlusThemedColor>(
                    Big::class.java.classLoader
                )
                // The one image read with !!, matching the non-null giftImage property.
                val giftImage = parcel.readParcelable<PlusThemedImage>(
                    Big::class.java.classLoader
                )!!
                val firstConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    Big::class.java.classLoader
                )
                val secondConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    Big::class.java.classLoader
                )
                // A null flag gives a null map. Otherwise the stated number of key/value pairs is
                // read.
                val analyticsParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val analyticsParamsSize = parcel.readInt()
                    (0 until analyticsParamsSize).associate {
                        // The key is read before the value because the left operand of to is
                        // evaluated first, which matches the writer's key-then-value order.
                        parcel.readString()!! to parcel.readString()!!
                    }
                }
                // Named arguments pass each read value to its own property, independent of the
                // read order.
                return Big(
                    id = id,
                    name = name,
                    title = title,
                    subtitle = subtitle,
                    titleTextColor = titleTextColor,
                    subtitleTextColor = subtitleTextColor,
                    backgroundColor = backgroundColor,
                    action = action,
                    description = description,
                    descriptionTextColor = descriptionTextColor,
                    subtitleStyledTexts = subtitleStyledTexts,
                    descriptionStyledTexts = descriptionStyledTexts,
                    subtitleTextIcons = subtitleTextIcons,
                    descriptionTextIcons = descriptionTextIcons,
                    buttonAction = buttonAction,
                    giftProgress = giftProgress,
                    badgeText = badgeText,
                    badgeTextColor = badgeTextColor,
                    badgeBackgroundColor = badgeBackgroundColor,
                    giftImage = giftImage,
                    firstConfettiImage = firstConfettiImage,
                    secondConfettiImage = secondConfettiImage,
                    analyticsParams = analyticsParams,
                )
            }

            /**
             * Creates a typed array of nulls of the requested size, as Parcelable.Creator requires
             * for array restoration.
             */
            override fun newArray(size: Int): Array<Big?> = arrayOfNulls(size)
        }
    }

    data class Mini(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val description: String?,
        override val descriptionTextColor: PlusThemedColor?,

        override val subtitleStyledTexts: List<ShortcutStyledText>,
        override val descriptionStyledTexts: List<ShortcutStyledText>?,
        override val subtitleTextIcons: List<ShortcutTextIcon>,
        override val descriptionTextIcons: List<ShortcutTextIcon>?,

        override val buttonAction: ShortcutAction?,
        override val giftProgress: GiftProgress?,
        override val badgeText: String?,
        override val badgeTextColor: PlusThemedColor?,
        override val badgeBackgroundColor: PlusThemedColor?,
        override val giftImage: PlusThemedImage,
        override val firstConfettiImage: PlusThemedImage?,
        override val secondConfettiImage: PlusThemedImage?,
        private val analyticsParams: Map<String, String>?,
    ) : DailyShortcut() {

        /**
         * No file descriptors are written, so the value is 0, as in Big.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the same byte layout as Big.writeToParcel, field for field. Mini.CREATOR
         * therefore reads it in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeParcelable(titleTextColor, flags)
            dest.writeParcelable(subtitleTextColor, flags)
            dest.writeParcelable(backgroundColor, flags)
            // The presence flag is needed because action is written by direct call, without a
            // class name or null marker.
            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
            dest.writeString(description)
            dest.writeParcelable(descriptionTextColor, flags)
            // Written as a bare count plus bodies, since this list is non-null.
            dest.writeInt(subtitleStyledTexts.size)
            subtitleStyledTexts.forEach { it.writeToParcel(dest, flags) }
            // Flag, then count, then bodies, so that null and an empty list stay distinct after a
            // round trip.
            if (descriptionStyledTexts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionStyledTexts.size)
                descriptionStyledTexts.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeInt(subtitleTextIcons.size)
            subtitleTextIcons.forEach { it.writeToParcel(dest, flags) }
            if (descriptionTextIcons == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionTextIcons.size)
                descriptionTextIcons.forEach { it.writeToParcel(dest, flags) }
            }
            // Flags for the button action and the gift progress, which the CREATOR checks before
            // calling their creators.
            if (buttonAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                buttonAction.writeToParcel(dest, flags)
            }
            if (giftProgress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                giftProgress.writeToParcel(dest, flags)
            }
            dest.writeString(badgeText)
            dest.writeParcelable(badgeTextColor, flags)
            dest.writeParcelable(badgeBackgroundColor, flags)
            dest.writeParcelable(giftImage, flags)
            dest.writeParcelable(firstConfettiImage, flags)
            dest.writeParcelable(secondConfettiImage, flags)
            // Flag, size, then alternating key and value strings, in the map's iteration order.
            if (analyticsParams == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(analyticsParams.size)
                analyticsParams.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }

        /**
         * Named CREATOR so that Mini has the static field Android looks up when restoring it.
         */
        companion object CREATOR : Parcelable.Creator<Mini> {
            /**
             * Reads the same sequence that Mini.writeToParcel writes. The required strings,
             * colours and giftImage are checked with !!.
             */
            override fun createFromParcel(parcel: Parcel): Mini {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!
                // Class names written by writeParcelable are resolved through Mini's class loader.
                val titleTextColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )!!
                val subtitleTextColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )!!
                val backgroundColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )!!
                // 0 means no action was written, so no ShortcutAction body follows.
                val action = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val description = parcel.readString()
                val descriptionTextColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )
                // The count is read before the bodies. A count of 0 yields an empty list.
                val subtitleStyledTextsSize = parcel.readInt()
                val subtitleStyledTexts = (0 until subtitleStyledTextsSize).map {
                    ShortcutStyledText.CREATOR.createFromParcel(parcel)
                }
                // The flag decides between null and a counted list, mirroring the writer.
                val descriptionStyledTexts = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionStyledTextsSize = parcel.readInt()
                    (0 until descriptionStyledTextsSize).map {
                        ShortcutStyledText.CREATOR.createFromParcel(parcel)
                    }
                }
                val subtitleTextIconsSize = parcel.readInt()
                val subtitleTextIcons = (0 until subtitleTextIconsSize).map {
                    ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                }
                // The same flag and count handling applies to the nullable description icons.
                val descriptionTextIcons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionTextIconsSize = parcel.readInt()
                    (0 until descriptionTextIconsSize).map {
                        ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                    }
                }
                val buttonAction = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val giftProgress = if (parcel.readInt() == 0) {
                    null
                } else {
                    GiftProgress.CREATOR.createFromParcel(parcel)
                }
                val badgeText = parcel.readString()
                val badgeTextColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )
                val badgeBackgroundColor = parcel.readParcelable<PlusThemedColor>(
                    Mini::class.java.classLoader
                )
                // Required image with !!, followed by the two optional confetti images.
                val giftImage = parcel.readParcelable<PlusThemedImage>(
                    Mini::class.java.classLoader
                )!!
                val firstConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    Mini::class.java.classLoader
                )
                val secondConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    Mini::class.java.classLoader
                )
                // Rebuilds the map from counted key/value string pairs written in key-then-value
                // order.
                val analyticsParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val analyticsParamsSize = parcel.readInt()
                    (0 until analyticsParamsSize).associate {
                        parcel.readString()!! to parcel.readString()!!
                    }
                }
                // Builds the Mini from the values read above using named arguments.
                return Mini(
                    id = id,
                    name = name,
                    title = title,
                    subtitle = subtitle,
                    titleTextColor = titleTextColor,
                    subtitleTextColor = subtitleTextColor,
                    backgroundColor = backgroundColor,
                    action = action,
                    description = description,
                    descriptionTextColor = descriptionTextColor,
                    subtitleStyledTexts = subtitleStyledTexts,
                    descriptionStyledTexts = descriptionStyledTexts,
                    subtitleTextIcons = subtitleTextIcons,
                    descriptionTextIcons = descriptionTextIcons,
                    buttonAction = buttonAction,
                    giftProgress = giftProgress,
                    badgeText = badgeText,
                    badgeTextColor = badgeTextColor,
                    badgeBackgroundColor = badgeBackgroundColor,
                    giftImage = giftImage,
                    firstConfettiImage = firstConfettiImage,
                    secondConfettiImage = secondConfettiImage,
                    analyticsParams = analyticsParams,
                )
            }

            /**
             * Returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<Mini?> = arrayOfNulls(size)
        }
    }

    data class WithBottomPart(
        override val id: String,
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val titleTextColor: PlusThemedColor,
        override val subtitleTextColor: PlusThemedColor,
        override val backgroundColor: PlusThemedColor,
        override val action: ShortcutAction?,
        override val description: String?,
        override val descriptionTextColor: PlusThemedColor?,

        override val subtitleStyledTexts: List<ShortcutStyledText>,
        override val descriptionStyledTexts: List<ShortcutStyledText>?,
        override val subtitleTextIcons: List<ShortcutTextIcon>,
        override val descriptionTextIcons: List<ShortcutTextIcon>?,

        override val buttonAction: ShortcutAction?,
        override val giftProgress: GiftProgress?,
        override val badgeText: String?,
        override val badgeTextColor: PlusThemedColor?,
        override val badgeBackgroundColor: PlusThemedColor?,
        override val giftImage: PlusThemedImage,
        override val firstConfettiImage: PlusThemedImage?,
        override val secondConfettiImage: PlusThemedImage?,
        private val analyticsParams: Map<String, String>?,
        val bottomDailyPart: BottomPart,
    ) : DailyShortcut() {

        /**
         * The lower section of a WithBottomPart shortcut, with its own parcel layout. Unlike the
         * outer class, all four text lists are nullable here, so each of them carries a presence
         * flag. It also holds a list of arbitrary Parcelable images.
         */
        data class BottomPart(
            val id: String,
            val backgroundColor: PlusThemedColor,
            val startConfettiImage: PlusThemedImage?,
            val endConfettiImage: PlusThemedImage?,
            val action: ShortcutAction?,
            val title: String,
            val subtitle: String?,
            val description: String?,
            val titleTextColor: PlusThemedColor,
            val subtitleTextColor: PlusThemedColor?,
            val descriptionTextColor: PlusThemedColor?,

            val subtitleStyledTexts: List<ShortcutStyledText>?,
            val descriptionStyledTexts: List<ShortcutStyledText>?,
            val subtitleTextIcons: List<ShortcutTextIcon>?,
            val descriptionTextIcons: List<ShortcutTextIcon>?,

            val buttonAction: ShortcutAction?,
            val serviceImages: List<Parcelable>?,
        ) : Parcelable {

            /**
             * The value 0 means no file descriptors are written.
             */
            override fun describeContents(): Int = 0

            /**
             * The order written here is what CREATOR.createFromParcel below must read: id,
             * background, confetti, action, three strings, three colours, four flagged lists,
             * button action and service images.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                // The background colour is required. The two confetti images may be null, and
                // writeParcelable records that null.
                dest.writeParcelable(backgroundColor, flags)
                dest.writeParcelable(startConfettiImage, flags)
                dest.writeParcelable(endConfettiImage, flags)
                // action is written directly, so the 0/1 flag tells the reader whether a body
                // follows.
                if (action == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    action.writeToParcel(dest, flags)
                }
                // title is non-null and is read back with !!. subtitle and description may be
                // null.
                dest.writeString(title)
                dest.writeString(subtitle)
                dest.writeString(description)
                // Only titleTextColor is required. The subtitle and description colours are
                // nullable.
                dest.writeParcelable(titleTextColor, flags)
                dest.writeParcelable(subtitleTextColor, flags)
                dest.writeParcelable(descriptionTextColor, flags)

                // Unlike the outer subtitleStyledTexts, this list can be null here, so it gets a
                // flag before its count.
                if (subtitleStyledTexts == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(subtitleStyledTexts.size)
                    subtitleStyledTexts.forEach { it.writeToParcel(dest, flags) }
                }

                if (descriptionStyledTexts == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(descriptionStyledTexts.size)
                    descriptionStyledTexts.forEach { it.writeToParcel(dest, flags) }
                }

                // The flag is followed by the count and the ShortcutTextIcon bodies. A null list
                // writes only 0.
                if (subtitleTextIcons == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(subtitleTextIcons.size)
                    subtitleTextIcons.forEach { it.writeToParcel(dest, flags) }
                }

                if (descriptionTextIcons == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(descriptionTextIcons.size)
                    descriptionTextIcons.forEach { it.writeToParcel(dest, flags) }
                }

                // The button action uses the same flag-then-body layout as action.
                if (buttonAction == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    buttonAction.writeToParcel(dest, flags)
                }

                // Each element goes through writeParcelable, which records its class name. The
                // list can therefore mix Parcelable types and still be restored to the right
                // classes.
                if (serviceImages == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(serviceImages.size)
                    serviceImages.forEach { dest.writeParcelable(it, flags) }
                }
            }

            /**
             * Named CREATOR to provide the static field Android uses when restoring BottomPart.
             */
            companion object CREATOR : Parcelable.Creator<BottomPart> {
                /**
                 * Reads fields in exactly the order writeToParcel writes them. The outer
                 * WithBottomPart.CREATOR calls this directly after its own fields.
                 */
                override fun createFromParcel(parcel: Parcel): BottomPart {
                    // id is non-null in the model, so the reader applies !!.
                    val id = parcel.readString()!!
                    // The required background is read with !!, and the class name is resolved
                    // through BottomPart's loader.
                    val backgroundColor = parcel.readParcelable<PlusThemedColor>(
                        BottomPart::class.java.classLoader
                    )!!
                    // Both confetti images are optional and come back as null if null was written.
                    val startConfettiImage = parcel.readParcelable<PlusThemedImage>(
                        BottomPart::class.java.classLoader
                    )
                    val endConfettiImage = parcel.readParcelable<PlusThemedImage>(
                        BottomPart::class.java.classLoader
                    )
                    // 0 means no action was written.
                    val action = if (parcel.readInt() == 0) {
                        null
                    } else {
                        ShortcutAction.CREATOR.createFromParcel(parcel)
                    }
                    // title is required. The next two strings are optional.
                    val title = parcel.readString()!!
                    val subtitle = parcel.readString()
                    val description = parcel.readString()
                    // Only the title colour is forced non-null. The other two colours remain
                    // nullable.
                    val titleTextColor = parcel.readParcelable<PlusThemedColor>(
                        BottomPart::class.java.classLoader
                    )!!
                    val subtitleTextColor = parcel.readParcelable<PlusThemedColor>(
                        BottomPart::class.java.classLoader
                    )
                    val descriptionTextColor = parcel.readParcelable<PlusThemedColor>(
                        BottomPart::class.java.classLoader
                    )

                    // Flag, then count, then bodies, so null and empty lists are rebuilt as they
                    // were written.
                    val subtitleStyledTexts = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val subtitleStyledTextsSize = parcel.readInt()
                        (0 until subtitleStyledTextsSize).map { ShortcutStyledText.CREATOR.createFromParcel(parcel) }
                    }
                    val descriptionStyledTexts = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val descriptionStyledTextsSize = parcel.readInt()
                        (0 until descriptionStyledTextsSize).map { ShortcutStyledText.CREATOR.createFromParcel(parcel) }
                    }
                    // The flag and count are read for the nullable subtitle and description icon
                    // lists.
                    val subtitleTextIcons = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val subtitleTextIconsSize = parcel.readInt()
                        (0 until subtitleTextIconsSize).map { ShortcutTextIcon.CREATOR.createFromParcel(parcel) }
                    }
                    val descriptionTextIcons = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val descriptionTextIconsSize = parcel.readInt()
                        (0 until descriptionTextIconsSize).map { ShortcutTextIcon.CREATOR.createFromParcel(parcel) }
                    }

                    // The flag is checked before ShortcutAction.CREATOR consumes a body.
                    val buttonAction = if (parcel.readInt() == 0) {
                        null
                    } else {
                        ShortcutAction.CREATOR.createFromParcel(parcel)
                    }

                    // A 0 flag gives null. Otherwise the count is read, followed by that many
                    // class-tagged Parcelables.
                    val serviceImages = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        (0 until size).map {
                            // Element classes are resolved through BottomPart's class loader, and
                            // !! rejects null elements, which matches the non-null element type of
                            // the list.
                            parcel.readParcelable<Parcelable>(
                                BottomPart::class.java.classLoader
                            )!!
                        }
                    }

                    // Passes every read value to its own property by name.
                    return BottomPart(
                        id = id,
                        backgroundColor = backgroundColor,
                        startConfettiImage = startConfettiImage,
                        endConfettiImage = endConfettiImage,
                        action = action,
                        title = title,
                        subtitle = subtitle,
                        description = description,
                        titleTextColor = titleTextColor,
                        subtitleTextColor = subtitleTextColor,
                        descriptionTextColor = descriptionTextColor,
                        subtitleStyledTexts = subtitleStyledTexts,
                        descriptionStyledTexts = descriptionStyledTexts,
                        subtitleTextIcons = subtitleTextIcons,
                        descriptionTextIcons = descriptionTextIcons,
                        buttonAction = buttonAction,
                        serviceImages = serviceImages,
                    )
                }

                /**
                 * Returns an array of nulls of the requested size.
                 */
                override fun newArray(size: Int): Array<BottomPart?> = arrayOfNulls(size)
            }
        }

        /**
         * 0 means no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes the shared layout exactly as Big and Mini do, then appends bottomDailyPart at the
         * very end.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeParcelable(titleTextColor, flags)
            dest.writeParcelable(subtitleTextColor, flags)
            dest.writeParcelable(backgroundColor, flags)
            // action is written directly, so the reader depends on this flag to know whether a
            // body follows.
            if (action == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                action.writeToParcel(dest, flags)
            }
            dest.writeString(description)
            dest.writeParcelable(descriptionTextColor, flags)
            // A bare count and bodies for the non-null subtitle list. The nullable description
            // list follows with a flag.
            dest.writeInt(subtitleStyledTexts.size)
            subtitleStyledTexts.forEach { it.writeToParcel(dest, flags) }
            if (descriptionStyledTexts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionStyledTexts.size)
                descriptionStyledTexts.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeInt(subtitleTextIcons.size)
            subtitleTextIcons.forEach { it.writeToParcel(dest, flags) }
            if (descriptionTextIcons == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionTextIcons.size)
                descriptionTextIcons.forEach { it.writeToParcel(dest, flags) }
            }
            if (buttonAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                buttonAction.writeToParcel(dest, flags)
            }
            if (giftProgress == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                giftProgress.writeToParcel(dest, flags)
            }
            dest.writeString(badgeText)
            dest.writeParcelable(badgeTextColor, flags)
            dest.writeParcelable(badgeBackgroundColor, flags)
            dest.writeParcelable(giftImage, flags)
            dest.writeParcelable(firstConfettiImage, flags)
            dest.writeParcelable(secondConfettiImage, flags)
            // The analytics map uses the same flag, size and key/value layout as the other
            // variants.
            if (analyticsParams == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(analyticsParams.size)
                analyticsParams.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
            // bottomDailyPart is non-null and is written by direct call, with no flag and no class
            // name. The reader must call BottomPart.CREATOR unconditionally as its last step.
            bottomDailyPart.writeToParcel(dest, flags)
        }

        /**
         * Named CREATOR to provide the static restore field for WithBottomPart.
         */
        companion object CREATOR : Parcelable.Creator<WithBottomPart> {
            /**
             * Reads the shared fields in the same order as Big and Mini, then reads the bottom
             * part last.
             */
            override fun createFromParcel(parcel: Parcel): WithBottomPart {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!
                // Colours are resolved through WithBottomPart's class loader. The three required
                // colours use !!.
                val titleTextColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )!!
                val subtitleTextColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )!!
                val backgroundColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )!!
                // The 0/1 flag decides whether a ShortcutAction body is present.
                val action = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val description = parcel.readString()
                val descriptionTextColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )
                // Count-prefixed non-null list, followed by the flagged nullable description list.
                val subtitleStyledTextsSize = parcel.readInt()
                val subtitleStyledTexts = (0 until subtitleStyledTextsSize).map {
                    ShortcutStyledText.CREATOR.createFromParcel(parcel)
                }
                val descriptionStyledTexts = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionStyledTextsSize = parcel.readInt()
                    (0 until descriptionStyledTextsSize).map {
                        ShortcutStyledText.CREATOR.createFromParcel(parcel)
                    }
                }
                val subtitleTextIconsSize = parcel.readInt()
                val subtitleTextIcons = (0 until subtitleTextIconsSize).map {
                    ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                }
                val descriptionTextIcons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val descriptionTextIconsSize = parcel.readInt()
                    (0 until descriptionTextIconsSize).map {
                        ShortcutTextIcon.CREATOR.createFromParcel(parcel)
                    }
                }
                val buttonAction = if (parcel.readInt() == 0) {
                    null
                } else {
                    ShortcutAction.CREATOR.createFromParcel(parcel)
                }
                val giftProgress = if (parcel.readInt() == 0) {
                    null
                } else {
                    GiftProgress.CREATOR.createFromParcel(parcel)
                }
                val badgeText = parcel.readString()
                val badgeTextColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )
                val badgeBackgroundColor = parcel.readParcelable<PlusThemedColor>(
                    WithBottomPart::class.java.classLoader
                )
                // giftImage is the one required image. Both confetti images may be null.
                val giftImage = parcel.readParcelable<PlusThemedImage>(
                    WithBottomPart::class.java.classLoader
                )!!
                val firstConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    WithBottomPart::class.java.classLoader
                )
                val secondConfettiImage = parcel.readParcelable<PlusThemedImage>(
                    WithBottomPart::class.java.classLoader
                )
                // Rebuilds the optional analytics map from its flag, size and key/value string
                // pairs.
                val analyticsParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val analyticsParamsSize = parcel.readInt()
                    (0 until analyticsParamsSize).associate {
                        parcel.readString()!! to parcel.readString()!!
                    }
                }
                // Reads the trailing BottomPart without any flag, since the writer always appends
                // one.
                val bottomDailyPart = BottomPart.CREATOR.createFromParcel(parcel)
                // Builds the result with named arguments, including the bottom part read last.
                return WithBottomPart(
                    id = id,
                    name = name,
                    title = title,
                    subtitle = subtitle,
                    titleTextColor = titleTextColor,
                    subtitleTextColor = subtitleTextColor,
                    backgroundColor = backgroundColor,
                    action = action,
                    description = description,
                    descriptionTextColor = descriptionTextColor,
                    subtitleStyledTexts = subtitleStyledTexts,
                    descriptionStyledTexts = descriptionStyledTexts,
                    subtitleTextIcons = subtitleTextIcons,
                    descriptionTextIcons = descriptionTextIcons,
                    buttonAction = buttonAction,
                    giftProgress = giftProgress,
                    badgeText = badgeText,
                    badgeTextColor = badgeTextColor,
                    badgeBackgroundColor = badgeBackgroundColor,
                    giftImage = giftImage,
                    firstConfettiImage = firstConfettiImage,
                    secondConfettiImage = secondConfettiImage,
                    analyticsParams = analyticsParams,
                    bottomDailyPart = bottomDailyPart,
                )
            }

            /**
             * Returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<WithBottomPart?> = arrayOfNulls(size)
        }
    }
}
