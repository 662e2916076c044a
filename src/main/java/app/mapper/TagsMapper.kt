/*
 * Converts book tags by copying each name and value into a TagDto, wrapping them in IBookTagsModel
 * and delegating to BookTagsMapper.modelToDomain.
 */
package app.mapper

import app.book.model.BookTags
import app.books2.BookTagsFragment
import com.lanvivan.core.data.mapper.BookTagsMapper
import com.lanvivan.core.data.remote.model.IBookTagsModel
import com.lanvivan.core.data.remote.model.TagDto

object TagsMapper {

    fun toBookTags(fragment: BookTagsFragment): BookTags {
        return IBookTagsModel(
            fragment.tags.map { TagDto(name = it.name, value = it.value) }
        ).let { BookTagsMapper.modelToDomain(it) }
    }
}
