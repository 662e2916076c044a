package app.migration

import app.util6.ClassDiff

/**
 * A synchronised row that can be compared with another copy of itself, so a remote change can be
 * merged over a local one field by field.
 */
interface SyncEntity : LocalModel {
    /** The fields that differ between this and [other], an entity of the same class. */
    fun diff(other: SyncEntity?): ClassDiff

    fun duplicate(): SyncEntity

    fun diffWith(other: SyncEntity): ClassDiff = diff(other)

    fun cloneEntity(): SyncEntity = duplicate()

    fun markAs(status: String) {
        localStatus = status
    }
}
