/*
 * Holds one book's data from a remote source as an immutable value. Every property has a default,
 * so a payload with fields left out still builds an instance. The class extends RemoteModel and
 * implements RemoteEntity and LinkedEntity, supplying uuid, initUuid, createdAt and creator
 * through overrides.
 */
package com.lanvivan.core.data.remote.model

import base.RemoteModel
import base.LinkedEntity
import base.RemoteEntity

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two books with
 * one uuid but different counts are unequal. Most lists are nullable, so absent data stays
 * distinct from an empty list, but accessRestrictions defaults to an empty list. canBeRead
 * defaults to true and the counts default to zero.
 */
public data class BookModel(
    public override val uuid: String = "",
    public override val initUuid: String? = null,

    public val title: String = "",
    public val ownerCatalogTitle: String? = null,
    public val publishers: List<AuthorModel>? = null,
    public val authorsObjects: List<AuthorModel>? = null,

    public val annotation: String? = null,
    public val language: String? = null,

    public val cover: ImageModel? = null,

    public val translators: List<AuthorModel>? = null,
    public val illustrators: List<AuthorModel>? = null,
    public val originalYear: Int? = null,

    public val externalLinks: List<ExternalLinkModel>? = null,

    public val inWishlist: Boolean = false,
    public val canBeRead: Boolean = true,
    public val accessRestrictions: List<AccessRestrictionModel> = emptyList(),
    public val paperPages: Int = 0,

    public val quotesCount: Int = 0,
    public val readersCount: Int = 0,
    public val impressionsCount: Int = 0,
    public val bookshelvesCount: Int = 0,

    public val variantsCount: Int = 0,

    public val libraryCard: LibraryCardModel? = null,

    public val state: String? = null,

    public override val createdAt: Long? = null,
    public override val creator: UserProfileModel? = null,

    public val seriesList: List<SeriesIssueModel>? = null,

    public val sourceType: String? = null,
    public val position: Int? = null,
    public val episodesCount: Int? = null,
    public val parentUuid: String? = null,
    public val publicationDate: Long? = null,
    public val ageRestriction: String? = null,
    public val documentUuid: String? = null,
    public val linkedAudiobookUuids: List<String>? = null,
    public val editorAnnotation: String? = null,
    public val tags: IBookTagsModel? = null,
) : RemoteModel(), RemoteEntity, LinkedEntity
