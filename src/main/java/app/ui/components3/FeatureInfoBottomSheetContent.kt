/*
 * Renders a horizontally centred sheet body: an image across the top, an optional age badge over
 * the image's bottom-end corner, and a text block holding a title, a subtitle or both. A single
 * remembered FocusRequester is shared by a delayed effect and the text column. The effect waits
 * and then moves focus to the column when accessibility is enabled. With neither text given, only
 * the image, and the badge if asked for, is drawn, and no focus is requested.
 */
package app.ui.components3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Theme
import kotlinx.coroutines.delay
import app.ui.badges.EighteenRestrictionBadge
import app.platform.AccessibilityUtils

@Composable
@Suppress("LongParameterList")
internal fun FeatureInfoBottomSheetContent(
    @StringRes titleRes: Int?,
    @StringRes subtitleRes: Int?,
    @DrawableRes iconRes: Int,
    titleColor: Color,
    subtitleColor: Color,
    showEighteenBadge: Boolean = false,
    fillIcon: Boolean = true,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // The image has a null description, so accessibility services skip it. With fillIcon
            // false the width modifier is left out, and the image is measured at the painter's own
            // size instead of stretching across the sheet.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .let { if (fillIcon) it.fillMaxWidth() else it },
                contentScale = ContentScale.FillWidth,
            )
            if (showEighteenBadge) {
                // The Box is sized by the image, so aligning the badge to BottomEnd places it on
                // the image's corner, inset 16 dp from the end and 8 dp from the bottom.
                EighteenRestrictionBadge(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 8.dp),
                    color = subtitleColor,
                    backgroundColor = subtitleColor,
                )
            }
        }
        // Remembering keeps one requester across recompositions, so the instance the effect calls
        // is the one attached to the text column.
        val focusRequester = remember { FocusRequester() }
        val context = LocalContext.current
        // The effect runs only when accessibility is on and a text column will be composed, and
        // keying it on Unit fires it once per entry into composition, not on every recomposition.
        if (AccessibilityUtils.isAccessibilityEnabled(context) && (titleRes != null || subtitleRes != null)) {
            // With a screen reader on, move focus to the text once the sheet has settled
            LaunchedEffect(key1 = Unit) {
                // If the content leaves composition within these 2000 ms, the coroutine is
                // cancelled and no focus request is made.
                delay(timeMillis = 2000L)
                focusRequester.requestFocus()
            }
        }
        if (titleRes != null || subtitleRes != null) {
            // focusable makes the column a focus target that requestFocus can land on. The empty
            // merging semantics block joins title and subtitle into one node, so they are read
            // together.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .focusable()
                    .semantics(mergeDescendants = true) { }
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The test tag lets UI tests find the title.
                if (titleRes != null) {
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.testTag("FeatureDialogRoot_Title"),
                        color = titleColor,
                        textAlign = TextAlign.Center,
                        style = Theme.getTypography().headline,
                    )
                }
                // Either text may stand alone; a subtitle without a title still builds the column
                // and still receives focus.
                if (subtitleRes != null) {
                    Text(
                        text = stringResource(subtitleRes),
                        color = subtitleColor,
                        textAlign = TextAlign.Center,
                        style = Theme.getTypography().body,
                    )
                }
            }
        }
    }
}
