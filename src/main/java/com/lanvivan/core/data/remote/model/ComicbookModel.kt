package com.lanvivan.core.data.remote.model

import base.LinkedEntity
import base.RemoteEntity

/**
 * Remote model of a single comicbook.
 */
data class ComicbookModel(
    override val uuid: String = "",
    override val initUuid: String? = null,
    val title: String = "",
    val annotation: String? = null,
    val cover: ImageModel? = null,
    val language: String? = null,
    val accessRestrictions: List<AccessRestrictionModel> = emptyList(),
    val pagesCount: Int = 0,
    val bookshelvesCount: Int = 0,
    val readersCount: Int = 0,
    val canBeRead: Boolean = true,
    val byteSize: Long = 0L,
    val ownerCatalogTitle: String? = null,
    val publishers: List<AuthorModel>? = null,
    val authors: List<AuthorModel>? = null,
    val translators: List<AuthorModel>? = null,
    val illustrators: List<AuthorModel>? = null,
    val originalYear: Int? = null,
    val comicCard: ComicCardModel? = null,
    val impressionsCount: Int = 0,
    val seriesList: List<SeriesIssueModel>? = null,
    val publicationDate: Long? = null,
    val externalLinks: List<ExternalLinkModel>? = null,
    val ageRestriction: String? = null,
    val editorAnnotation: String? = null,
    val tags: IBookTagsModel? = null,
) : RemoteEntity, LinkedEntity
