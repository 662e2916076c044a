/*
 * Button element for a CRM action: a styled title with an optional subtitle, a logo flag, optional
 * Params and a loading flag that defaults to false.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import android.os.Parcelable
import com.lanvivan.core.ui.utils.UiText
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrmActionButton(
    override val id: String,
    val style: Style,
    val title: UiText,
    val subtitle: UiText? = null,
    val showLogo: Boolean,
    override val params: Params?,
    val isLoading: Boolean = false,
) : CrmAction, Parcelable {

    /**
     * Each value string equals the entry's name, so fromValue and fromName accept the same
     * strings.
     */
    enum class Style(val value: String) {
        PRIMARY("PRIMARY"),
        SECONDARY("SECONDARY"),
        PLUS("PLUS"),
        INFO("INFO");

        companion object {
            /**
             * Throws NoSuchElementException when nothing matches; matching is case-sensitive, so
             * "primary" fails where "PRIMARY" succeeds.
             */
            fun fromValue(value: String): Style = entries.first { it.value == value }

            // Null for an unknown name, so callers can fall back to a default style.
            fun fromName(name: String): Style? = entries.firstOrNull { it.name == name }
        }
    }
}
