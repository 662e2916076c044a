package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import app.book.model.Author
import app.book.model.ExternalLink
import app.util6.GsonMapper
import com.lanvivan.core.data.local.entity.table.AuthorEntity
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.model.AuthorRole
import com.google.gson.reflect.TypeToken

object AuthorMapper {

    /**
     * Subclassing TypeToken captures List<AuthorEntity> as a runtime Type; a plain class literal
     * would lose the element type to erasure, and Gson would not know what to build.
     */
    private class AuthorEntityListTypeToken : TypeToken<List<AuthorEntity>>()

    fun toDomainListFromModels(models: List<AuthorModel>?): List<Author> {
        return models.orEmpty().mapNotNullSafely { toDomain(it) }
    }

    fun toEntityJsonFromModels(models: List<AuthorModel>?): String {
        val entities = models.orEmpty().mapNotNullSafely {
            // A missing uuid is stored as an empty string, not null.
            AuthorEntity(
                uuid = it.uuid.orEmpty(),
                name = it.name,
                image = ImageMapper.modelToEntity(it.image),
                removed = it.removed,
            )
        }
        return GsonMapper.instance.toJson(entities)
    }

    fun toEntityJson(authors: List<Author>): String {
        val entities = authors.map {
            AuthorEntity(
                uuid = it.uuid,
                name = it.name,
                image = ImageMapper.domainToEntity(it.image),
                removed = it.isActive,
            )
        }
        return GsonMapper.instance.toJson(entities)
    }

    fun fromEntityJson(json: String?): List<Author> {
        // A null parse result becomes an empty list, so the method returns no authors rather than
        // null.
        val entities = GsonMapper.instance.fromJsonType<List<AuthorEntity>>(
            json = json,
            type = AuthorEntityListTypeToken().type,
        ).orEmpty()

        return entities.mapNotNullSafely { entity ->
            Author(
                uuid = entity.uuid.orEmpty(),
                name = entity.name,
                image = ImageMapper.entityToDomain(entity.image),
                isActive = entity.removed,
            )
        }
    }

    fun toDomain(model: AuthorModel): Author {
        return Author(
            uuid = model.uuid.orEmpty(),
            isActive = model.removed,
            name = model.name,
            image = ImageMapper.modelToDomain(model.image),
            worksCount = model.worksCount,
            bornAt = model.bornAt,
            diedAt = model.diedAt,
            aboutText = model.about,
            externalLinks = model.externalLinks.orEmpty().mapNotNullSafely {
                ExternalLink(
                    title = it.title,
                    description = it.description,
                    url = it.url,
                    imageUrl = it.imageUrl,
                )
            },
            aboutInfo = model.featuredWork?.let { ModelMapper.toFeaturedWork(it) },
            roles = model.authorRoles.orEmpty()
                .mapNotNull { roleValue ->
                    AuthorRole.entries.find { it.value == roleValue }
                }
        )
    }

}
