/*
 * Holds one comic book record as a mutable data class implementing DomainCard, whose uuid it
 * overrides. Text fields mostly default to empty strings, counts to zero and links to other
 * records to null, so an instance can be built empty and filled in field by field.
 */
package com.lanvivan.core.data.local.entity.table

import app.migration.DomainCard

/**
 * The generated equals, hashCode and copy use every constructor property, including the vars, so
 * changing any field changes equality and hash. The three val fields at the end can change only
 * through copy.
 */
data class ComicbookEntity(

    override var uuid: String = "",
    var catalogUuid: String? = null,
    var title: String = "",
    var ownerCatalogTitle: String? = "",
    var authors: String? = "",
    var publishers: String? = "",
    var translators: String? = "",
    var illustrators: String? = "",
    var originalYear: Int? = null,
    var series: String? = "",
    var annotation: String? = null,
    var language: String? = "",
    var serializedCover: String = "",
    var byteSize: Long? = 0L,
    var labels: String = "",

    var isAvailable: Boolean? = false,
    var cardUuid: String? = null,
    var description: String? = "",
    var publishedDate: String? = "",
    var pagesCount: Int? = 0,
    var readersCount: Int? = 0,
    var bookshelvesCount: Int? = 0,
    var comicCardUuid: String? = null,
    var fromBookshelfUuid: String? = null,

    var readProgress: Int? = 0,
    var editorNotes: String? = null,

    val coverSource: String? = null,
    val editorAnnotation: String? = null,
    val tags: String? = null

) : DomainCard {

    // Only reports whether an annotation exists, not its text
    override fun toString(): String {
        // Leaves out catalogUuid, cardUuid, description, publishedDate, readProgress, editorNotes
        // and coverSource, but prints serializedCover in full.
        return "ComicbookEntity(uuid='$uuid', title='$title', authors=$authors, ownerCatalogTitle=$ownerCatalogTitle" +
            ", publishers=$publishers, translators=$translators, illustrators=$illustrators, originalYear=$originalYear" +
            ", series=$series, annotation.exists=${annotation != null}, language=$language" +
            ", serializedCover='$serializedCover', byteSize=$byteSize, labels='$labels', isAvailable=$isAvailable" +
            ", pagesCount=$pagesCount, readersCount=$readersCount, bookshelvesCount=$bookshelvesCount" +
            ", comicCardUuid=$comicCardUuid, editorAnnotation=$editorAnnotation" +
            ", fromBookshelfUuid=$fromBookshelfUuid, tags=$tags)"
    }
}
