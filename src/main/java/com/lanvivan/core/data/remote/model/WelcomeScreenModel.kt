/*
 * Holds welcome screen content: cover images and a list of pages.
 */
package com.lanvivan.core.data.remote.model

data class WelcomeScreenModel(
        val covers: List<ImageModel>,
        val pages: List<PageModel>
) {
    /**
     * Each page is a title with body text.
     */
    data class PageModel(
            val title: String,
            val body: String
    )
}
