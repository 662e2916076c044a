package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.AuthorEntity
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.AuthorRole
import app.book.model.ExternalLink

internal object AuthorsMapper {

    /**
     * Only uuid, name, image and removed are written, so worksCount, roles and the other domain
     * fields do not survive a round trip through this JSON.
     */
    fun domainToJson(authors: List<Author>): String = jsonConverter.toJson(
        authors.map { author ->
            AuthorEntity(
                uuid = author.uuid,
                name = author.name,
                image = ImageMapper.domainToEntity(author.image),
                removed = author.removed,
            )
        },
    )!!

    /**
     * If jsonConverter returns null, the result is an empty list, and a null entity uuid becomes
     * an empty string.
     */
    fun entitiesToDomain(json: String?): List<Author> = jsonConverter.fromJson<List<AuthorEntity>?>(json)
        ?.mapNotNullSafely { entity ->
            Author(
                uuid = entity.uuid.orEmpty(),
                name = entity.name,
                image = ImageMapper.entityToDomain(entity.image),
                removed = entity.removed,
            )
        }
        ?: emptyList()

    /**
     * A null model list is written as an empty JSON list, which entitiesToDomain reads back as an
     * empty list.
     */
    fun modelsToJson(authors: List<AuthorModel>?): String = jsonConverter.toJson(
        authors
            ?.mapNotNullSafely { model ->
                AuthorEntity(
                    uuid = model.uuid.orEmpty(),
                    name = model.name,
                    image = ImageMapper.modelToEntity(model.image),
                    removed = model.removed,
                )
            }
            .orEmpty(),
    )!!

    fun modelsToDomain(authors: List<AuthorModel>?): List<Author> =
        authors?.mapNotNullSafely { it.toDomain() }.orEmpty()

    fun AuthorModel.toDomain(): Author = Author(
        uuid = uuid.orEmpty(),
        removed = removed,
        name = name,
        image = ImageMapper.modelToDomain(image),
        worksCount = worksCount,
        bornAt = bornAt,
        diedAt = diedAt,
        about = about,
        externalLinks = externalLinks.orEmpty().mapNotNullSafely {
            ExternalLink(
                title = it.title,
                description = it.description,
                url = it.url,
                imageUrl = it.imageUrl,
            )
        },
        featuredWork = featuredWork?.toFeaturedWork(),
        roles = authorRoles.orEmpty().mapNotNull { authorRole ->
            AuthorRole.entries.find { role -> role.value == authorRole }
        },
    )
}
