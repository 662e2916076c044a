/*
 * Describes a chooser menu as a parcelable read-only list of items, each holding a name resource,
 * an icon resource and an action id. The menu parcels itself as an item count followed by each
 * item's three ints. Its creator reads them back in the same order through Item.CREATOR.
 */
package com.yandex.attachments.chooser.menu

import android.os.Parcel
import android.os.Parcelable
import com.yandex.attachments.chooser.R

/**
 * List calls are delegated to items, so the menu can be iterated and indexed like the list it
 * wraps.
 */
internal class ChooserMenu(private val items: List<ChooserMenu.Item>) : List<ChooserMenu.Item> by items, Parcelable {

    data class Item(
        val nameRes: Int,
        val iconRes: Int,
        val actionId: Int,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The field order here must match the reads in createFromParcel, since the parcel carries
         * no field names.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(nameRes)
            out.writeInt(iconRes)
            out.writeInt(actionId)
        }

        class ItemCreator : Parcelable.Creator<Item> {

            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many items to read; an empty menu writes
        // only the zero.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
    }

    class ChooserMenuCreator : Parcelable.Creator<ChooserMenu> {

        override fun createFromParcel(parcel: Parcel): ChooserMenu {
            val count = parcel.readInt()
            val items = ArrayList<Item>(count)
            // Each item consumes the next three ints, so items come back in the order they were
            // written.
            repeat(count) {
                items += Item.CREATOR.createFromParcel(parcel)
            }
            return ChooserMenu(items)
        }

        override fun newArray(size: Int): Array<ChooserMenu?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChooserMenu> = ChooserMenuCreator()

        private val defaultMenu = ChooserMenu(
            listOf(
                Item(
                    nameRes = R.string.attachments_chooser_attach_options_album,
                    iconRes = R.drawable.attach_chooser_ic_album,
                    actionId = R.id.chooser_menu_action_attach_from_gallery,
                ),
                Item(
                    nameRes = R.string.attachments_chooser_attach_options_file,
                    iconRes = R.drawable.attach_chooser_ic_file,
                    actionId = R.id.chooser_menu_action_attach_file,
                ),
            )
        )
    }
}
