/*
 * Describes an author; name, worksCount and removed are non-null, while uuid, profile details,
 * links, featured work and roles may be null.
 */
package com.lanvivan.core.data.remote.model

data class AuthorModel(
    val uuid: String?,
    val name: String,
    val about: String?,
    val image: ImageModel?,
    val worksCount: Int,
    val bornAt: String?,
    val diedAt: String?,
    val externalLinks: List<ExternalLinkModel>?,
    val featuredWork: FeaturedWorkModel?,
    val removed: Boolean,
    val authorRoles: List<String>?,
)
