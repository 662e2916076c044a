/*
 * Holds one problem report about a piece of content, located by resource type and UUID, with
 * optional comment, email, item, text selection, progress and cfi details. The whole class and its
 * nested id-and-title type are Serializable.
 */
package com.lanvivan.core.model

import java.io.Serializable

data class ContentProblem(
    val id: String,
    val resourceType: ResourceType,
    val resourceUuid: String,
    val comment: String? = null,
    val email: String? = null,
    val itemUuid: String? = null,
    val textSelection: String? = null,
    val progress: Double? = null,
    val cfi: String? = null
) : Serializable {
    enum class ResourceType {
        BOOK, QUOTE, IMPRESSION, POST, COMMENT
    }

    data class ContentType(
        val id: String,
        val title: String
    ) : Serializable {
        /**
         * Prints only id and title, under the label Type rather than ContentType.
         */
        override fun toString(): String = "Type(id=$id, title=$title)"
    }
}
