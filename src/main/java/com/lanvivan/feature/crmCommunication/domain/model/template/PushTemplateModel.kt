/*
 * Carries a push template's title, subtitle, optional image URL, ttl and id.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

internal data class PushTemplateModel(
    val title: String,
    val subtitle: String,
    val imageURL: String?,
    val ttl: Int,
    val id: String,
)
