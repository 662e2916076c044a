/*
 * Checks whether an offer's content has a non-blank title or subtitle.
 */
package extensions

import paybutton2.ButtonSectionOffer

internal fun ButtonSectionOffer.hasAnyText() =
    !smartOffer.content.title.isNullOrBlank() || !smartOffer.content.subtitle.isNullOrBlank()
