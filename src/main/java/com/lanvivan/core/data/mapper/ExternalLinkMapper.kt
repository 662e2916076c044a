/*
 * Converts external links between the domain ExternalLink, the stored ExternalLinkEntity and the
 * remote ExternalLinkModel. The entity is the JSON storage shape: reading JSON decodes a list of
 * entities and then maps them to domain objects, and both JSON writers convert to entities before
 * serialising with the shared GsonMapper instance. Each list conversion runs its element mapper
 * through mapNotNullSafely. A null model list is treated as empty, and a null decode result
 * becomes an empty list.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.local.entity.table.ExternalLinkEntity
import com.lanvivan.core.data.remote.model.ExternalLinkModel
import com.google.gson.reflect.TypeToken
import app.book.model.ExternalLink
import app.util6.GsonMapper

/**
 * Универсальный маппер для преобразования между ExternalLink и сущностью/моделью
 */
object ExternalLinkMapper {

    // region Entity to Domain
    /**
     * Преобразует список JSON-строки в Domain-модель
     */
    fun jsonToDomainLinks(json: String?): List<ExternalLink> =
        GsonMapper.instance.fromJsonType<List<ExternalLinkEntity>>(
            json,
            ExternalLinkListTypeToken().type
        )
            .orEmpty()
            .mapNotNullSafely(::entityToDomainLink)
    // endregion

    // region Domain to Entity
    /**
     * Преобразует список Domain-моделей в JSON-строку
     */
    fun domainLinksToJson(externalLinks: List<ExternalLink>): String =
        externalLinks
            .mapNotNullSafely(::domainLinkToEntity)
            .let { GsonMapper.instance.toJson(it).orEmpty() }
    // endregion

    // region Model to Entity
    /**
     * Преобразует список Model в JSON-строку
     */
    fun modelsToJson(models: List<ExternalLinkModel>?): String =
        models
            .orEmpty()
            .mapNotNullSafely(::modelToEntity)
            .let { GsonMapper.instance.toJson(it).orEmpty() }
    // endregion

    // region Model to Domain
    fun modelsToDomainLinks(models: List<ExternalLinkModel>?): List<ExternalLink> =
        models.orEmpty().mapNotNullSafely(::modelToDomainLink)
    // endregion

    // region Helper methods
    private fun entityToDomainLink(entity: ExternalLinkEntity): ExternalLink =
        entity.run {
            // Copies the four fields title, description, url and imageUrl one to one, with no
            // defaults or checks. The three mappers below do the same between the other shapes.
            ExternalLink(
                title = title,
                description = description,
                url = url,
                imageUrl = imageUrl
            )
        }

    private fun domainLinkToEntity(domainLink: ExternalLink): ExternalLinkEntity =
        domainLink.run {
            ExternalLinkEntity(
                title = title,
                description = description,
                url = url,
                imageUrl = imageUrl
            )
        }

    /**
     * Goes from the remote model straight to domain, without the entity step that the JSON paths
     * use.
     */
    private fun modelToDomainLink(model: ExternalLinkModel): ExternalLink =
        model.run {
            ExternalLink(
                title = title,
                description = description,
                url = url,
                imageUrl = imageUrl
            )
        }

    /**
     * Lets modelsToJson write the stored JSON straight from the network list without building
     * domain objects first.
     */
    private fun modelToEntity(model: ExternalLinkModel): ExternalLinkEntity =
        model.run {
            ExternalLinkEntity(
                title = title,
                description = description,
                url = url,
                imageUrl = imageUrl
            )
        }
    // endregion

    // region Helper classes
    private class ExternalLinkListTypeToken : TypeToken<List<ExternalLinkEntity>>()
    // endregion
}
