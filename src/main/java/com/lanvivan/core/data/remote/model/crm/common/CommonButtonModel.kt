/*
 * Describes a button with a required id and title, an optional style and optional link parameters.
 */
package com.lanvivan.core.data.remote.model.crm.common

import androidx.annotation.Keep

@Keep
data class CommonButtonModel(
    val id: String,
    val style: String?,
    val title: String,
    val external: Boolean?,
    val requestCookie: Boolean?,
    val params: LinkParams?
) : ButtonModel {

    /**
     * Both the button and LinkParams carry external and requestCookie, and nothing here chooses
     * which one applies.
     */
    @Keep
    data class LinkParams(
        val url: String?,
        val external: Boolean?,
        val requestCookie: Boolean?
    )
}
