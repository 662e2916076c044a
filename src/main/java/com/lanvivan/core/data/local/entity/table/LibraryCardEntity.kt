/*
 * A mutable library-card record that takes part in syncing through the SyncEntity and Copyable
 * interfaces. duplicate gives a field-for-field copy, and diff compares a fixed list of properties
 * through ClassDiff.of under the label "LibraryCardEntity".
 */
package com.lanvivan.core.data.local.entity.table

import app.migration.Copyable
import app.migration.SyncEntity
import app.util6.ClassDiff

/**
 * Data-class equals and hashCode use every constructor property, so two cards can be unequal while
 * diff finds no changed field.
 */
data class LibraryCardEntity(
    override var uuid: String = "",
    var documentUuid: String? = null,
    var state: String = "",
    var startedAt: Long? = 0,
    var accessedAt: Long? = 0,
    var finishedAt: Long? = 0,
    var isPublic: Boolean? = false,
    var isInChildLibrary: Boolean? = false,
    var progress: Int? = 0,
    override var changesCount: Long? = 0,
    override var localStatus: String = "",
    var sizeBytes: Long? = 0,
    var chapterUuid: String = "",
    var fragment: String = "",
    /**
     * the current reading position mark.
     */
    var cfi: String? = null,
    var currentEpisodeUuid: String? = null,
    var currentEpisodePosition: Int? = null,
    var hasNewEpisodes: Boolean? = false,
    var previewFinishedAt: Long = 0,
    var previewFinishedInCycle: String? = null,
    var isUploaded: Boolean? = null
) : SyncEntity, Copyable<LibraryCardEntity> {

    /**
     * copy() is shallow, but every property is a String, Long, Int or Boolean, so the copy shares
     * no mutable state with this card.
     */
    override fun duplicate(): LibraryCardEntity = copy()

    // documentUuid, isInChildLibrary and isUploaded are not compared
    override fun diff(other: SyncEntity?): ClassDiff = diff(other as LibraryCardEntity)

    /**
     * The SyncEntity overload reaches this through an unchecked cast, so a null or differently
     * typed argument throws instead of producing a diff.
     */
    fun diff(other: LibraryCardEntity): ClassDiff = ClassDiff.of(
        this,
        other,
        "LibraryCardEntity",
        LibraryCardEntity::uuid,
        LibraryCardEntity::state,
        LibraryCardEntity::startedAt,
        LibraryCardEntity::accessedAt,
        LibraryCardEntity::finishedAt,
        LibraryCardEntity::isPublic,
        LibraryCardEntity::progress,
        LibraryCardEntity::changesCount,
        LibraryCardEntity::localStatus,
        LibraryCardEntity::sizeBytes,
        LibraryCardEntity::chapterUuid,
        LibraryCardEntity::fragment,
        LibraryCardEntity::cfi,
        LibraryCardEntity::currentEpisodeUuid,
        LibraryCardEntity::currentEpisodePosition,
        LibraryCardEntity::hasNewEpisodes,
        LibraryCardEntity::previewFinishedAt,
        LibraryCardEntity::previewFinishedInCycle
    )

    companion object
}
