/*
 * Holds one comic card's reading state for sync and can copy itself and compare itself field by
 * field with another card. `duplicate` returns a data-class copy, and `diff` passes both cards to
 * `ClassDiff.of` with every property listed.
 */
package com.lanvivan.core.data.local.entity.table

import app.migration.Copyable
import app.migration.SyncEntity
import app.util6.ClassDiff

data class ComicCardEntity(

    override var uuid: String = "",

    var state: String = "",

    var startedAt: Long? = 0,

    var accessedAt: Long? = 0,

    var finishedAt: Long? = 0,
    var isHidden:Boolean? = false,
    var isInChildLibrary: Boolean? = false,
    var progress: Int? = 0,
    override var changesCount: Long? = 0,

    override var localStatus: String = "",

    var previewFinishedAt: Long = 0,
    var previewFinishedInCycle: String? = null
) : SyncEntity, Copyable<ComicCardEntity> {
    companion object;

    /**
     * All fields are strings, numbers or booleans, so the copy shares nothing mutable with the
     * original.
     */
    override fun duplicate() = copy()
    /**
     * A null argument, or any other `SyncEntity` type, makes this cast throw.
     */
    override fun diff(other: SyncEntity?): ClassDiff = diff(other as ComicCardEntity)
    fun diff(other: ComicCardEntity): ClassDiff {
        // These twelve properties match the constructor exactly; any new field must be added here
        // too, or differences in it go unreported.
        return ClassDiff.of(
            this,
            other,
            "ComicCardEntity",
            ComicCardEntity::uuid,
            ComicCardEntity::state,
            ComicCardEntity::startedAt,
            ComicCardEntity::accessedAt,
            ComicCardEntity::finishedAt,
            ComicCardEntity::isHidden,
            ComicCardEntity::isInChildLibrary,
            ComicCardEntity::progress,
            ComicCardEntity::changesCount,
            ComicCardEntity::localStatus,
            ComicCardEntity::previewFinishedAt,
            ComicCardEntity::previewFinishedInCycle
        )
    }
}
