/*
 * Holds one audio card's syncable listening record (progress, playback speed, state, visibility
 * flags and timestamps) as a mutable data class. duplicate yields a separate instance to edit, and
 * diff compares two instances over the property list handed to ClassDiff.of. The companion arrays
 * name the state strings, and ACTIVE_STATES leaves out removed.
 */
package com.lanvivan.core.data.local.entity.table

import app.util6.ClassDiff
import app.migration.Copyable
import app.migration.SyncEntity

data class AudioCardEntity(

    override var uuid: String = "",
    var progress: Int? = 0,
    var speed: Float = 1f,
    var state: String = "",
    override var localStatus: String = "",
    var isHidden: Boolean? = false,
    var isInChildLibrary: Boolean? = false,
    override var changesCount: Long? = 0,

    var startedAt: Long? = 0,
    var accessedAt: Long? = 0,
    var finishedAt: Long? = 0,

    var previewFinishedAt: Long = 0,
    var previewFinishedInCycle: String? = null
) : SyncEntity, Copyable<AudioCardEntity> {

    companion object {
        /**
         * Lists four state strings; the default state, an empty string, matches none of them.
         */
        val ALL_STATES = arrayOf(
            "to_listen",
            "listening",
            "finished",
            "removed"
        )
        val ACTIVE_STATES = arrayOf(
            "to_listen",
            "listening",
            "finished"
        )
    }

    /**
     * Every constructor value is passed through unchanged, so the result equals this but is a
     * distinct object, and reassigning a var on one leaves the other untouched.
     */
    override fun duplicate(): AudioCardEntity = copy(
        uuid = uuid,
        progress = progress,
        speed = speed,
        state = state,
        localStatus = localStatus,
        isHidden = isHidden,
        isInChildLibrary = isInChildLibrary,
        changesCount = changesCount,
        startedAt = startedAt,
        accessedAt = accessedAt,
        finishedAt = finishedAt,
        previewFinishedAt = previewFinishedAt,
        previewFinishedInCycle = previewFinishedInCycle
    )

    // Preview fields are not part of the compared properties
    override fun diff(other: SyncEntity?): ClassDiff = diff(other as AudioCardEntity)

    /**
     * Eleven properties are compared under the label AudioCardEntity, so a new field takes part
     * only once its reference is added here.
     */
    fun diff(other: AudioCardEntity): ClassDiff =
        ClassDiff.of(
            this,
            other,
            "AudioCardEntity",
            AudioCardEntity::uuid,
            AudioCardEntity::progress,
            AudioCardEntity::speed,
            AudioCardEntity::state,
            AudioCardEntity::localStatus,
            AudioCardEntity::isHidden,
            AudioCardEntity::isInChildLibrary,
            AudioCardEntity::changesCount,
            AudioCardEntity::startedAt,
            AudioCardEntity::accessedAt,
            AudioCardEntity::finishedAt
        )
}
