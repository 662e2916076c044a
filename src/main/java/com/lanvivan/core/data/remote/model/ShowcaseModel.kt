/*
 * Holds one showcase, whose background image and section list may both be null.
 */
package com.lanvivan.core.data.remote.model

data class ShowcaseModel(
        val uuid: String,
        val slug: String,
        val title: String,
        val background: ImageModel?,
        val sections: List<SectionModel>?
)
