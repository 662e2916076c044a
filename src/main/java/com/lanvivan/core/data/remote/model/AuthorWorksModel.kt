package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

/**
 * Author's works of one role and type.
 */
data class AuthorWorksModel(
        /**
         * Role of the author in the works.
         */
        val role: String?,

        /**
         * Type of the works.
         */
        val worksType: String?,

        /**
         * Works where the author has the given [role].
         */
        val works: JsonElement,

        /**
         * Total number of the author's works of the given [worksType] and [role].
         */
        val worksCount: Int
)
