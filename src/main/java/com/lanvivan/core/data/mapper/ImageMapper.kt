/*
 * Converts image data (small, large, placeholder, ratio, background colour) between the remote
 * ImageModel, the stored ImageEntity, its JSON text and the domain Image2. On the model paths a
 * missing ratio becomes 0.625, while the entity and domain paths copy ratio unchanged. A null
 * model or entity gives a default Image2(). JSON goes through GsonMapper.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.local.entity.table.ImageEntity
import com.lanvivan.core.data.remote.model.ImageModel
import com.google.gson.reflect.TypeToken
import app.book.model.Image2
import app.util6.GsonMapper

object ImageMapper {

    // region model to domain
    fun modelToDomain(model: ImageModel?): Image2 =
        model?.run { Image2(small, large, placeholder, ratio ?: 0.625, backgroundColorHex) } ?: Image2()

    /**
     * A null model still produces an entity, with every field null except ratio, which is 0.625.
     * The fields are read through model?, not through the run receiver.
     */
    fun modelToEntity(model: ImageModel?): ImageEntity =
        model.run {
            ImageEntity(
                small = model?.small,
                large = model?.large,
                placeholder = model?.placeholder,
                ratio = model?.ratio ?: 0.625,
                backgroundColorHex = model?.backgroundColorHex
            )
        }

    fun modelToJson(entity: ImageModel?): String = modelToEntity(entity).toJson()!!
    // endregion

    // region entity to domain
    fun entityToDomain(entity: ImageEntity?): Image2 =
        entity?.run { Image2(small, large, placeholder, ratio, backgroundColorHex) } ?: Image2()

    /**
     * The decoded value is cast to ImageEntity?, so a null result falls through to the default
     * Image2() in entityToDomain.
     */
    fun jsonToDomain(entityImage: String): Image2 =
        entityToDomain(GsonMapper.fromJsonType(entityImage, ImageEntityTypeToken().type) as ImageEntity?)
    // endregion

    // region domain to entity
    fun domainToEntity(image: Image2): ImageEntity =
        image.run { ImageEntity(small, large, placeholder, ratio, backgroundColorHex) }

    fun domainToJson(image: Image2): String = domainToEntity(image).toJson()!!
    // endregion

    private fun ImageEntity.toJson(): String? = GsonMapper.toJson(this)

    private class ImageEntityTypeToken : TypeToken<ImageEntity>()
}
