/*
 * Describes one audiobook record as Room column mappings, with plural fields such as authors,
 * labels and tags each held in a single string. The class fulfils DomainCard through an overridden
 * uuid, which is the primary key and is not generated, so the caller must set it before saving. A
 * custom toString gives a short summary for logs instead of the data class default.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.migration.DomainCard

/**
 * Several property names differ from their column names, so SQL queries must use the column names:
 * fromBookshelfUuid is stored as from_catalog_uuid, audioCardUuid as audiobook_catalog_object_uuid
 * and isRecapAvailable as is_recap. The counts are nullable but default to 0. The val fields can
 * only change through copy().
 */
data class AudiobookEntity(
    @PrimaryKey(autoGenerate = false)
    override var uuid: String = "",

    @ColumnInfo(name = "owner_catalog_uuid")
    val ownerCatalogUuid: String? = null,

    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "owner_catalog_title")
    var ownerCatalogTitle: String? = "",
    @ColumnInfo(name = "publishers")
    var publishers: String? = "",
    @ColumnInfo(name = "authors")
    var authors: String = "",
    @ColumnInfo(name = "annotation")
    var annotation: String? = null,
    @ColumnInfo(name = "labels")
    var labels: String = "",
    @ColumnInfo(name = "serialized_image")
    var serializedImage: String = "",
    @ColumnInfo(name = "language")
    var language: String? = null,
    @ColumnInfo(name = "narrators")
    var narrators: String? = null,
    @ColumnInfo(name = "translators")
    var translators: String? = null,
    @ColumnInfo(name = "share_link")
    var shareLink: String? = null,
    @ColumnInfo(name = "duration")
    var duration: Int? = 0,
    @ColumnInfo(name = "listeners_count")
    var listenersCount: Int? = 0,
    @ColumnInfo(name = "is_available")
    var isAvailable: Boolean? = false,
    @ColumnInfo("cover_url")
    var coverUrl: String? = null,
    @ColumnInfo("source_url")
    var sourceUrl: String? = "",
    @ColumnInfo("copyright")
    var copyright: String? = "",

    @ColumnInfo("audiobook_catalog_object_uuid")
    var audioCardUuid: String? = null,
    @ColumnInfo("from_catalog_uuid")
    var fromBookshelfUuid: String? = null,

    @ColumnInfo("impressions_count")
    var impressionsCount: Int? = 0,

    @ColumnInfo("bookshelves_count")
    var bookshelvesCount: Int? = 0,

    @ColumnInfo("variants_count")
    var variantsCount: Int? = 0,

    @ColumnInfo("sample_url")
    var sampleUrl: String? = "",

    @ColumnInfo("share_uuid")
    var shareUuid: String? = null,

    @ColumnInfo("genre")
    val genre: String? = null,

    @ColumnInfo("series")
    val series: String? = null,

    @ColumnInfo("collection")
    val collection: String? = null,

    @ColumnInfo("editor_annotation")
    val editorAnnotation: String? = null,

    @ColumnInfo("tags")
    val tags: String? = null,

    @ColumnInfo("is_recap")
    val isRecapAvailable: Boolean? = null,
) : DomainCard {

    // The annotation text itself is left out; only its presence is shown.
    override fun toString(): String {
        return "AudiobookEntity(uuid='$uuid', title='$title', ownerCatalogTitle='$ownerCatalogTitle', " +
            "publishers='$publishers', authors='$authors', annotation.exists=${annotation != null}, " +
            "labels='$labels', serializedImage='$serializedImage', language=$language, narrators=$narrators, " +
            "translators=$translators, shareLink=$shareLink, duration=$duration, listenersCount=$listenersCount, " +
            "impressionsCount=$impressionsCount, bookshelvesCount=$bookshelvesCount, variantsCount=$variantsCount, " +
            "isAvailable=$isAvailable, audioCardUuid=$audioCardUuid, editorAnnotation=$editorAnnotation, " +
            "fromBookshelfUuid=$fromBookshelfUuid, isRecapAvailable=$isRecapAvailable, tags=$tags)"
    }
}
