package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.colors.DsString

// Tab Content Description
@Composable
fun getTabContentDescription(
    index: Int,
    totalTabs: Int,
    label: String?,
): String {
    // Position is one-based, so index 0 of 3 tabs is reported as 1 of 3.
    val tabPosition = DsString.atomsNthOfLabel(index + 1, totalTabs)
    // A null or empty label yields only the position text, with no leading comma.
    val labelPrefix = if (!label.isNullOrEmpty()) "$label, " else ""
    return "$labelPrefix$tabPosition"
}

/**
 * Sets the text semantics built from the given parts, each non-empty part followed by ". ".
 *
 * @param value Main description
 * @param role Text placed first
 * @param hint Text placed after [role]
 * @param additionalContentDescription Optional suffix
 * @param shouldClearAndSetSemantics When true, sets an action that always returns false;
 *                                   otherwise marks a selectable group.
 */
fun SemanticsPropertyReceiver.applyContentDescription(
    value: String,
    role: String? = null,
    hint: String? = null,
    additionalContentDescription: String? = null,
    shouldClearAndSetSemantics: Boolean = true,
) {
    text = AnnotatedString(
        buildString {
            // Order is role, hint, value, suffix; empty parts are skipped, so all-empty input
            // gives an empty string.
            if (!role.isNullOrEmpty()) append("$role. ")
            if (!hint.isNullOrEmpty()) append("$hint. ")
            if (value.isNotEmpty()) append("$value. ")
            if (!additionalContentDescription.isNullOrEmpty()) append("$additionalContentDescription. ")
        },
    )

    // The default is true, so callers get the always-false action unless they opt out.
    if (shouldClearAndSetSemantics) {
        onClick { false }
    } else {
        selectableGroup()
    }
}
