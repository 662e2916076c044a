/*
 * Holds one impression record as a mutable data class. The uuid, localStatus and changesCount
 * properties override LocalModel, so code typed against LocalModel reads and writes these three
 * fields.
 */
package com.lanvivan.core.data.local.entity.table

import app.migration.LocalModel

/**
 * Every parameter has a default, so the class can be built with no arguments and filled in field
 * by field.
 */
data class ImpressionEntity(
        override var uuid: String = "",

        var content: String? = null,

        var isRemoved: Boolean? = false,

        override var localStatus: String = "",

        var createdAt: Long? = 0L,

        var likesCount: Int? = 0,

        var liked: Boolean? = false,

        var likerAvatarUrls: String? = null,

        var commentsCount: Int? = 0,

        override var changesCount: Long? = 0L,

        var emotions: String? = null,

        var creatorId: Long? = 0L,

        var resourceType: String = "",

        var resourceUuid: String = ""

) : LocalModel {

    companion object
}
