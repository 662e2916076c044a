/*
 * Describes the mode a search runs in as a sealed Parcelable hierarchy: a plain Default, adding to
 * a given Bookshelf, or sharing a given Book. Each variant writes and reads its own payload
 * through its own CREATOR. A holder can therefore store the mode with writeParcelable and get the
 * exact subclass back. The two payload variants pass their objects through Java serialization
 * rather than parcelling them field by field.
 */
package com.lanvivan.core.model.params

import android.os.Parcel
import android.os.Parcelable
import app.book.model.Book
import com.lanvivan.core.model.Bookshelf

sealed class SearchMode : Parcelable {

    data object Default : SearchMode() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stateless object: only a marker value is written
            dest.writeInt(1)
        }

        class DefaultModeCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(input: Parcel): Default {
                // The marker int is read and discarded so the parcel position matches what
                // writeToParcel wrote. Its value is not checked, and the shared singleton is
                // returned.
                input.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultModeCreator()
    }

    data class AddToBookshelf(
        val bookshelf: Bookshelf
    ) : SearchMode() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeSerializable stores the whole Bookshelf object graph, which is restored as a
            // new deserialized object.
            dest.writeSerializable(bookshelf)
        }

        class AddToBookshelfCreator : Parcelable.Creator<AddToBookshelf> {
            override fun createFromParcel(parcel: Parcel): AddToBookshelf {
                // readSerializable returns a Serializable, and the cast fails if the stream held
                // null or a type other than Bookshelf.
                return AddToBookshelf(bookshelf = parcel.readSerializable() as Bookshelf)
            }

            override fun newArray(size: Int): Array<AddToBookshelf?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddToBookshelf> = AddToBookshelfCreator()
        }
    }

    data class ShareWithFriend(
        val book: Book
    ) : SearchMode() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(book)
        }

        class ShareWithFriendCreator : Parcelable.Creator<ShareWithFriend> {
            override fun createFromParcel(parcel: Parcel): ShareWithFriend {
                // As with AddToBookshelf, the cast to Book fails if the stream held null or a
                // different type.
                return ShareWithFriend(book = parcel.readSerializable() as Book)
            }

            override fun newArray(size: Int): Array<ShareWithFriend?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareWithFriend> = ShareWithFriendCreator()
        }
    }
}
