/*
 * Holds the data for a showcase banner: its id, image, title, colored texts, gradient, legal HTML,
 * action and close buttons and a feedback token. Every field except id is nullable.
 */
package app.showcase3

import com.lanvivan.showcase.presentation.model.BackgroundGradient
import com.lanvivan.showcase.presentation.model.ButtonWithColors
import com.lanvivan.showcase.presentation.model.CloseButtonWithColors
import com.lanvivan.showcase.presentation.model.TextWithColor

internal data class RootShowcaseBanner(
    val id: String,
    val imageUrl: String?,
    val title: String?,
    val backgroundGradient: BackgroundGradient?,
    val titleWithColor: TextWithColor?,
    val subtitle: TextWithColor?,
    val ageRestriction: TextWithColor?,
    val htmlLegalText: String?,
    val button: ButtonWithColors?,
    val closeButton: CloseButtonWithColors?,
    val feedbackToken: String?,
)
