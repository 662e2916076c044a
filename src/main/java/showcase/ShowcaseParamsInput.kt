/*
 * Bundles optional content filters, notification filters and a showcase identifier into one value.
 */
package showcase

import app.section.ContentFilters

data class ShowcaseParamsInput(
    val contentFilters: ContentFilters?,
    val notificationFilters: List<Any?>,
    val showcaseUuidParams: ShowcaseUuidParams
)
