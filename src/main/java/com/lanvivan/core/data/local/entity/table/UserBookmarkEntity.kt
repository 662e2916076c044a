/*
 * Persists user bookmarks in the Room table UserBookmark and makes each row a SyncEntity, so rows
 * can be copied and handed to ClassDiff for field-by-field comparison. Lookups by book and removal
 * flag go through a shared index.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.util6.ClassDiff
import app.migration.SyncEntity

/**
 * The index leads with book_uuid, so it also serves queries by book alone, but not by is_removed
 * alone.
 */
@Entity(
    tableName = "UserBookmark",
    indices = [
        Index(name = "IDX_UserBookmark_book_uuid_is_removed", value = ["book_uuid", "is_removed"]),
    ],
)
/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class UserBookmarkEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "uuid")
    override var uuid: String = "",
    @ColumnInfo(name = "content")
    var content: String = "",
    @ColumnInfo(name = "cfi")
    var cfi: String = "",
    @ColumnInfo(name = "created_at")
    var createdAt: Long? = 0,
    @ColumnInfo(name = "is_removed")
    var isRemoved: Boolean = false,
    @ColumnInfo(name = "book_uuid")
    var bookUuid: String = "",
    @ColumnInfo(name = "book_init_uuid")
    var bookInitUuid: String? = null,
    @ColumnInfo(name = "progress")
    var progress: Int? = null,
    @ColumnInfo(name = "changes_count")
    override var changesCount: Long? = 0,
    @ColumnInfo(name = "local_status")
    override var localStatus: String = "",
) : SyncEntity {
    /**
     * copy passes uuid and content unchanged, so the result is a new instance equal to this one.
     */
    override fun duplicate() = copy(uuid = uuid, content = content)

    /**
     * The cast has no check, so it throws if other is null or a different SyncEntity type.
     */
    override fun diff(other: SyncEntity?): ClassDiff = diff(other as UserBookmarkEntity)

    /**
     * Hands ClassDiff all ten columns as property references, under the label UserBookmarkEntity.
     */
    fun diff(other: UserBookmarkEntity): ClassDiff =
        ClassDiff.of(
            this,
            other,
            "UserBookmarkEntity",
            UserBookmarkEntity::uuid,
            UserBookmarkEntity::content,
            UserBookmarkEntity::cfi,
            UserBookmarkEntity::createdAt,
            UserBookmarkEntity::isRemoved,
            UserBookmarkEntity::bookUuid,
            UserBookmarkEntity::bookInitUuid,
            UserBookmarkEntity::progress,
            UserBookmarkEntity::changesCount,
            UserBookmarkEntity::localStatus,
        )
}
