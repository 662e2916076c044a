/*
 * Maps bookshelf creator lists between their Gson JSON form and the domain
 * Bookshelf.ResourceCreators, which groups creators by role.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.AuthorRoleModel
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.model.Bookshelf
import app.util6.GsonMapper
import com.google.gson.reflect.TypeToken

internal object BookshelfMapper {
    /**
     * Subclassing TypeToken keeps the List element type available at runtime, so Gson builds
     * ResourceCreatorsModel items.
     */
    private class ResourceCreatorsListTypeToken : TypeToken<List<BookshelfModel.ResourceCreatorsModel>>()

    fun toJson(resourceCreators: List<BookshelfModel.ResourceCreatorsModel>?): String? {
        return resourceCreators?.let { GsonMapper.instance.toJson(resourceCreators) }
    }

    fun parseBookshelf(resourceCreatrosJson: String?): Bookshelf.ResourceCreators? {
        // Null input and a null parse result both return null before any mapping.
        val resourceCreators: List<BookshelfModel.ResourceCreatorsModel> =
            resourceCreatrosJson?.let {
                GsonMapper.instance.fromJsonType(it, ResourceCreatorsListTypeToken().type)
            } ?: return null
        return mapBookshelf(resourceCreators)
    }

    fun mapBookshelf(resourceCreatrosJson: List<BookshelfModel.ResourceCreatorsModel>?): Bookshelf.ResourceCreators? {
        // Only the four listed roles are kept; entries with any other role are ignored, and a role
        // with no entry becomes null.
        return resourceCreatrosJson?.let { resourceCreators ->
            Bookshelf.ResourceCreators(
                resourceCreators.findCreatorsByRole(AuthorRoleModel.AUTHOR),
                resourceCreators.findCreatorsByRole(AuthorRoleModel.ILLUSTRATOR),
                resourceCreators.findCreatorsByRole(AuthorRoleModel.TRANSLATOR),
                resourceCreators.findCreatorsByRole(AuthorRoleModel.NARRATOR)
            )
        }
    }

    /**
     * find takes only the first entry for a role, so creators in later duplicate entries are
     * dropped.
     */
    private fun List<BookshelfModel.ResourceCreatorsModel>.findCreatorsByRole(role: AuthorRoleModel) =
        find { it.role == role }?.creators?.let { AuthorMapper.toDomainListFromModels(it) }
}
