/*
 * Parameters for navigation; only slug must be present, while uuid, contentType and language may
 * be null.
 */
package com.lanvivan.core.data.remote.model

data class ShowcaseNavigationModelParams(
        val uuid: String?,
        val contentType: String?,
        val language: String?,
        val slug: String
)
