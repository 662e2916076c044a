/*
 * Holds one book record that implements DomainCard, with every constructor parameter defaulted so
 * a record can be built from any subset of fields. The data-class equality, hashing and copy cover
 * all constructor properties, while the hand-written toString prints only a chosen subset.
 */
package com.lanvivan.core.data.local.entity.table

import app.migration.DomainCard

/**
 * Defaults differ by field: BookEntity() gives uuid and title as "", ownerUuid and isbn as null,
 * sourceType as "html" and the counts as 0, so both "" and null appear as empty values. Only
 * fromBookshelfUuid is a var, and because it takes part in equals and hashCode, changing it
 * changes both.
 */
data class BookEntity constructor(
    override val uuid: String = "",
    val ownerUuid: String? = null,
    val title: String = "",
    val ownerCatalogTitle: String? = "",
    val publishers: String? = "",
    val authors: String? = "",
    val translators: String? = "",
    val narrators: String? = "",
    val publicationYear: Int? = null,
    val annotation: String? = null,
    val language: String? = "",
    val serializedCover: String = "",
    val labels: String = "",
    val notes: String? = null,
    val inWishlist: Boolean? = false,
    val isAvailable: Boolean? = false,
    val isbn: String? = null,
    val subtitle: String? = "",
    val bookshelfTitle: String? = "",
    val paperPages: Int? = 0,
    val quotesCount: Int? = 0,
    val readersCount: Int? = 0,
    val impressionsCount: Int? = 0,
    val bookshelvesCount: Int? = 0,
    val variantsCount: Int? = 0,
    val libraryCardUuid: String? = null,
    var fromBookshelfUuid: String? = null,
    val series: String? = "",
    val sourceType: String? = "html",
    val serialState: String? = null,
    val episodePosition: Int? = 0,
    val episodesCount: Int? = 0,
    val parentUid: String? = null,
    val publicationDate: Long? = 0L,
    val documentTitle: String? = null,
    val documentUuid: String? = null,
    val syncedBookUuid: String? = null,
    val synthesisIsAvailable: Boolean? = false,
    val editorAnnotation: String? = null,
    val isArchived: Boolean? = null,
    val tags: String? = null
) : DomainCard {

    // Only reports whether an annotation is present, not its text
    override fun toString(): String {
        // Leaves out ownerUuid, narrators, publicationYear, notes, isbn, subtitle, bookshelfTitle,
        // documentTitle and isArchived, so the returned text never shows them.
        return "BookEntity(uuid='$uuid', title='$title', ownerCatalogTitle=$ownerCatalogTitle, " +
            "publishers=$publishers, authors=$authors, translators=$translators, " +
            "annotation.exists=${annotation != null}, language=$language, " +
            "serializedCover='$serializedCover', labels='$labels', inWishlist=$inWishlist, " +
            "isAvailable=$isAvailable, paperPages=$paperPages, quotesCount=$quotesCount, " +
            "readersCount=$readersCount, impressionsCount=$impressionsCount, " +
            "bookshelvesCount=$bookshelvesCount, variantsCount=$variantsCount," +
            "libraryCardUuid=$libraryCardUuid, fromBookshelfUuid=$fromBookshelfUuid, series=$series, " +
            "sourceType=$sourceType, serialState=$serialState, episodePosition=$episodePosition, " +
            "episodesCount=$episodesCount, parentUid=$parentUid, publicationDate=$publicationDate, " +
            "documentUuid=$documentUuid, syncedBookUuid=$syncedBookUuid, " +
            "editorAnnotation=$editorAnnotation, synthesisIsAvailable=$synthesisIsAvailable, tags=$tags)"
    }

    /**
     * Empty, but lets extensions be declared on BookEntity.Companion.
     */
    companion object {}
}
