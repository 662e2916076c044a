/*
 * Models a legal text plus an ordered list of items, each either a Link (key, text, link) or a
 * Text (key, text), and moves them through Android Parcels. writeToParcel writes the text, then
 * the item count, then each item through writeParcelable. writeParcelable records the item's class
 * so readParcelable can pick the Link or Text CREATOR on the way back. LegalInfoCreator reads in
 * exactly that order, so any change to one side must be mirrored on the other.
 */
package com.yandex.plus.pay.repository.api.model.offers

import android.os.Parcel
import android.os.Parcelable

public class LegalInfo(
    public val text: String,
    public val items: List<Item>,
) : Parcelable {

    /**
     * Lists are compared element by element in order, which depends on the value equals of Link
     * and Text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalInfo) return false

        if (text != other.text) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = "LegalInfo(text=$text, items=$items)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeItemList(items, flags)
    }

    /**
     * The layout is the item count followed by that many items, and readItemList reads exactly
     * that count back. For example, two items give the int 2 followed by two parcelable records.
     */
    private fun Parcel.writeItemList(items: List<Item>, flags: Int) {
        writeInt(items.size)
        for (item in items) {
            // writeParcelable writes the class name before the item's own fields, which lets
            // reading choose the matching nested CREATOR.
            writeParcelable(item, flags)
        }
    }

    /**
     * Item itself has no CREATOR. Items are only read through readParcelable, which resolves the
     * concrete Link or Text CREATOR by class name.
     */
    public sealed class Item : Parcelable {

        public class Link(
            public val key: String,
            public val text: String,
            public val link: String,
        ) : Item() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Link) return false

                if (key != other.key) return false
                if (text != other.text) return false
                if (link != other.link) return false

                return true
            }

            override fun hashCode(): Int {
                var result = key.hashCode()
                result = 31 * result + text.hashCode()
                result = 31 * result + link.hashCode()
                return result
            }

            override fun toString(): String = "Link(key=$key, text=$text, link=$link)"

            override fun describeContents(): Int = 0

            /**
             * The field order key, text, link must match LinkCreator's reads.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(text)
                parcel.writeString(link)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<Link> = LinkCreator()

                public class LinkCreator : Parcelable.Creator<Link> {
                    // Any null string read here fails at !! with NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Link {
                        return Link(
                            key = parcel.readString()!!,
                            text = parcel.readString()!!,
                            link = parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Link?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        public class Text(
            public val key: String,
            public val text: String,
        ) : Item() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Text) return false

                if (key != other.key) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = key.hashCode()
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String = "Text(key=$key, text=$text)"

            override fun describeContents(): Int = 0

            /**
             * The field order key, text must match TextCreator's reads.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(text)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<Text> = TextCreator()

                public class TextCreator : Parcelable.Creator<Text> {
                    override fun createFromParcel(parcel: Parcel): Text {
                        return Text(
                            key = parcel.readString()!!,
                            text = parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Text?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LegalInfo> = LegalInfoCreator()

        public class LegalInfoCreator : Parcelable.Creator<LegalInfo> {

            // Reads the text and then the list, in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): LegalInfo {
                return LegalInfo(
                    text = parcel.readString()!!,
                    items = parcel.readItemList()
                )
            }

            private fun Parcel.readItemList(): List<Item> {
                // A count of zero yields an empty list. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                val size = readInt()
                val items = ArrayList<Item?>(size)
                repeat(size) {
                    // Uses LegalInfo's class loader so the nested Link and Text classes can be
                    // resolved by name.
                    items += readParcelable<Item>(LegalInfo::class.java.classLoader)
                }
                // Elements are taken as read, without a null check.
                @Suppress("UNCHECKED_CAST")
                return items as List<Item>
            }

            override fun newArray(size: Int): Array<LegalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
