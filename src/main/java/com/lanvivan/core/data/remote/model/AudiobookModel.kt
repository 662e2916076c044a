/*
 * Holds one audiobook's remote data as an immutable value that fills the uuid and initUuid
 * overrides needed by RemoteEntity and LinkedEntity.
 */
package com.lanvivan.core.data.remote.model

import base.LinkedEntity
import base.RemoteEntity

/**
 * Every field has a default, so a bare AudiobookModel() is valid. Absent lists stay null except
 * accessRestrictions, which is always non-null. Counts and duration default to 0, and
 * canBeListened defaults to true, while isRecapAvailable keeps null apart from false. As a data
 * class, equals and copy cover all these fields.
 */
data class AudiobookModel(
    override val uuid: String = "",
    override val initUuid: String? = null,
    val title: String = "",
    val annotation: String? = null,
    val ownerCatalogTitle: String? = null,
    val publishers: List<AuthorModel>? = null,
    val authors: List<AuthorModel>? = null,
    val cover: ImageModel? = null,
    val language: String? = null,
    val narrators: List<AuthorModel>? = null,
    val translators: List<AuthorModel>? = null,
    val shareLink: String? = null,
    val accessRestrictions: List<AccessRestrictionModel> = emptyList(),
    val duration: Int = 0,
    val listenersCount: Int = 0,
    val canBeListened: Boolean = true,
    val audioCard: AudioCardModel? = null,
    val impressionsCount: Int = 0,
    val bookshelvesCount: Int = 0,
    val variantsCount: Int = 0,
    val seriesList: List<SeriesIssueModel>? = null,
    val publicationDate: Long? = null,
    val externalLinks: List<ExternalLinkModel>? = null,
    val ageRestriction: String? = null,
    val documentUuid: String? = null,
    val linkedBookUuids: List<String>? = null,
    val editorAnnotation: String? = null,
    val tags: IBookTagsModel? = null,
    val isRecapAvailable: Boolean? = null
) : RemoteEntity, LinkedEntity
