/*
 * Converts bookshelf creators between a JSON string, the remote list of role-tagged creator
 * groups, and the domain BookshelfCreators, which splits them into authors, illustrators,
 * translators and narrators. The JSON path parses first and then reuses the list-to-domain
 * conversion. A null input gives null at every step.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AuthorRoleModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.Bookshelf

object ResourceCreatorsMapper {

    private fun entityToModelList(value: String?): List<BookshelfModel.ResourceCreatorsModel>? {
        return value?.let { JsonHolder.converter.fromJson<List<BookshelfModel.ResourceCreatorsModel>>(it) }
    }

    private fun List<BookshelfModel.ResourceCreatorsModel>.findCreatorsByRole(role: AuthorRoleModel): List<Author>? {
        // Only the first group with the role is used, and later groups with the same role are
        // ignored. A role with no group gives null rather than an empty list.
        val creatorsModel = firstOrNull { it.role == role }?.creators
        return creatorsModel?.let { AuthorsMapper.modelsToDomain(it) }
    }

    fun toCreatorsFromJson(value: String?): Bookshelf.BookshelfCreators? {
        val creatorsModel = entityToModelList(value)
        return toCreatorsDomain(creatorsModel)
    }

    fun toCreatorsDomain(list: List<BookshelfModel.ResourceCreatorsModel>?): Bookshelf.BookshelfCreators? {
        return list?.let {
            Bookshelf.BookshelfCreators(
                authors = it.findCreatorsByRole(AuthorRoleModel.AUTHOR),
                illustrators = it.findCreatorsByRole(AuthorRoleModel.ILLUSTRATOR),
                translators = it.findCreatorsByRole(AuthorRoleModel.TRANSLATOR),
                narrators = it.findCreatorsByRole(AuthorRoleModel.NARRATOR)
            )
        }
    }

    fun toJson(list: List<BookshelfModel.ResourceCreatorsModel>?): String? {
        return list?.let { JsonHolder.converter.toJson(it) }
    }
}
