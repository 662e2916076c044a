/*
 * Converts book tags between the domain BookTags object, a list of name/value TagDto records, the
 * IBookTagsModel wrapper and JSON text. Every direction goes through that tag list: the
 * domain-to-list step builds it, the list-to-domain step reads it, and modelToJson chains both.
 * One Gson instance is created lazily on first use, with snake_case field naming, and every JSON
 * call shares it.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.IBookTagsModel
import com.lanvivan.core.data.remote.model.TagDto
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.book.model.BookTags

object BookTagsMapper {
    private val gson by lazy { createGson() }
    /**
     * Gson needs the full generic type so that JSON arrays decode as List<TagDto> elements and not
     * as generic maps.
     */
    private val tagListType = object : TypeToken<List<TagDto>>() {}.type

    fun domainToJson(tags: BookTags): String {
        val toDtoList = domainToTagList(tags)
        return gson.toJson(toDtoList)
    }

    fun domainToModel(tags: BookTags): IBookTagsModel = IBookTagsModel(domainToTagList(tags))

    fun jsonToDomain(json: String?): BookTags {
        val dtoList = if (json == null) {
            emptyList()
        } else {
            gson.fromJson<List<TagDto>>(json, tagListType)
        }

        // A null json skips Gson entirely and yields BookTags with all three fields null.
        return tagsToDomain(dtoList)
    }

    fun modelToDomain(model: IBookTagsModel?): BookTags {
        return tagsToDomain(model?.tags ?: emptyList())
    }

    fun modelToJson(model: IBookTagsModel?): String {
        return domainToJson(modelToDomain(model))
    }

    private fun createGson(): Gson {
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * Each field comes from the first tag with a matching name, so later duplicates are ignored
     * and a missing tag gives null. A year of "2020" becomes 2020, while "abc" becomes null. For
     * the flags, toBoolean gives true only for "true" in any letter case, so "yes" becomes false.
     */
    private fun tagsToDomain(tags: List<TagDto>): BookTags {
        return with(tags) {
            val bookTags = BookTags(
                firstOrNull { it.name == "yearOfRating" }?.value?.toIntOrNull(),
                firstOrNull { it.name == "drugs" }?.value?.toBoolean(),
                firstOrNull { it.name == "characters" }?.value?.toBoolean()
            )

            // Checking the priority first means the message string with both lists is built only
            // when debug output is enabled.
            if (Logger.Priority.DEBUG >= Logger.minPriority()) {
                Logger.log(Logger.Priority.DEBUG, "IBookTagsMapper", "dtoListToDomain: $this $bookTags", null)
            }

            return bookTags
        }
    }

    /**
     * List of [TagDto] objects extracted from the [tags] domain object.
     */
    private fun domainToTagList(tags: BookTags) = buildList {
        // Null fields are left out of the list rather than written with a null value, so reading
        // the list back gives null again. Tags always appear in the order yearOfRating, drugs,
        // characters.
        tags.yearOfRating?.let { year ->
            add(TagDto(name = "yearOfRating", value = year.toString()))
        }

        tags.drugs?.let { drugs ->
            add(TagDto(name = "drugs", value = drugs.toString()))
        }

        tags.characters?.let { characters ->
            add(TagDto(name = "characters", value = characters.toString()))
        }
    }
}
