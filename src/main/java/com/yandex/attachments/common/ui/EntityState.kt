/*
 * Carries an item string and an Entity.Position through a Parcel. writeToParcel writes item and
 * then four floats, and CREATOR reads them back in that same order. A mismatch in order would
 * silently swap position values.
 */
package com.yandex.attachments.common.ui

import android.os.Parcel
import android.os.Parcelable

import com.yandex.attachments.imageviewer.editor.Entity

internal data class EntityState(
    val item: String,
    val position: Entity.Position
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * item is a non-null String, so the cast after readString in CREATOR never meets a null
     * written here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(item)
        dest.writeFloat(position.x)
        dest.writeFloat(position.y)
        dest.writeFloat(position.scale)
        dest.writeFloat(position.rotate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityState> = object : Parcelable.Creator<EntityState> {
            override fun createFromParcel(source: Parcel): EntityState {
                return EntityState(
                    source.readString() as String,
                    Entity.Position(source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat()))
            }

            override fun newArray(size: Int): Array<EntityState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
