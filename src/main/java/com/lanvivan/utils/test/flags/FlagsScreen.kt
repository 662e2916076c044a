/*
 * Shows a list of flag values and lets the user override or reset each one. FlagsScreen renders
 * every FlagValue through FlagItem in a LazyColumn and remembers at most one flag being edited.
 * Tapping a boolean flag flips it at once through overrideFlag; tapping any other flag sets
 * flagToEdit, which shows FlagEditDialog over the list. The dialog keeps its own text state and
 * hands the final text back, and the screen then forwards it to overrideFlag. Nothing here stores
 * flag values, so the shown values change only when the caller passes a new flags list.
 */
package com.lanvivan.utils.test.flags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvivan.core.domain.flags.FlagsManager.FlagValue
import com.lanvivan.core.ui.compose.components.ComposeComponents
import com.lanvivan.core.ui.compose.theme.BookDomainMapper
import com.lanvivan.core.ui.compose.theme.GsonProvider
import com.lanvivan.core.ui.compose.utils.clickableChip
import com.lanvivan.core.ui.compose.utils.clickableItem
import com.lanvivan.core.ui.compose.utils.onyx.isOnyx

/**
 * Preview of the edit dialog for an overridden, non-boolean flag; its callbacks keep their
 * do-nothing defaults.
 */
@Composable
private fun DialogPreview() {
    val flag = FlagValue("some_int_flag", "23", FlagValue.Source.OVERRIDE, false)
    BookDomainMapper {
        FlagEditDialog(flag)
    }
}

/**
 * Edits a flag value as free text. The text reaches onEdited only when the confirm button is
 * pressed; the dismiss button and a dismiss request both call onCancelled and report nothing.
 */
@Composable
private fun FlagEditDialog(
    flag: FlagValue,
    onEdited: (value: String) -> Unit = {},
    onCancelled: () -> Unit = {},
) {
    // Starts from the current value with the cursor at its end, so typing appends to it: "23"
    // gives the collapsed selection 2..2. Because FlagsScreen removes the dialog on close, every
    // opening starts again from the flag's value.
    var value by remember { mutableStateOf(TextFieldValue(flag.value, selection = TextRange(flag.value.length))) }
    val backgroundColor = GsonProvider.current.bgDialog

    AlertDialog(
        onDismissRequest = onCancelled,
        confirmButton = {
            TextButton(
                colors = ButtonDefaults.textButtonColors(contentColor = GsonProvider.current.bgPrimary),
                onClick = { onEdited(value.text) }
            ) {
                Text(
                    text = "Применить"
                )
            }
        },
        dismissButton = {
            TextButton(
                colors = ButtonDefaults.textButtonColors(contentColor = GsonProvider.current.bgPrimary),
                onClick = onCancelled
            ) {
                Text(
                    text = "Отменить"
                )
            }
        },
        title = {
            Text(
                text = flag.name,
                fontSize = 18.sp,
                color = GsonProvider.current.textPrimary
            )
        },
        backgroundColor = backgroundColor,
        text = {
            Column {
                // Focus is requested once, when the text slot first composes. The effect runs
                // after composition, so by then the requester is attached to the field through the
                // modifier below; requesting focus without that attachment would fail.
                val focusRequester = remember { FocusRequester() }
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                BasicTextField(
                    value = value,
                    onValueChange = { value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(color = GsonProvider.current.textPrimary),
                    cursorBrush = SolidColor(GsonProvider.current.textPrimary)
                )

                // BasicTextField draws no underline or border, so this 1dp box marks where the
                // field is.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(1.dp)
                        .background(GsonProvider.current.separatingLines)
                        .fillMaxWidth()
                )
            }
        }
    )
}

/**
 * One row per flag. A tap on the row toggles a boolean flag and opens the edit dialog for any
 * other kind.
 */
@Composable
fun FlagItem(
    flag: FlagValue,
    openEditDialog: () -> Unit,
    overrideFlag: (flag: String, value: String) -> Unit,
    resetFlag: (flag: String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickableItem {
                if (flag.isBoolean) {
                    // Sends the negated value as the string "true" or "false". The row does not
                    // update itself; it shows the new value only after the caller supplies an
                    // updated flag.
                    overrideFlag(flag.name, (!flag.booleanValue).toString())
                } else {
                    openEditDialog()
                }
            }
            .padding(16.dp)
    ) {
        // Caps the name column at 60% of the screen width, so a 360dp screen gives 216dp. This
        // leaves room on the right for the switch or the value.
        Column(modifier = Modifier.widthIn(max = LocalConfiguration.current.screenWidthDp.dp * 0.6f)) {
            Text(flag.name)

            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 4.dp)) {
                Text(
                    text = when (flag.source) {
                        // The when is exhaustive over Source, so adding a source forces a label
                        // here.
                        FlagValue.Source.DEFAULT -> "По-умолчанию"
                        FlagValue.Source.BACKEND -> "Бекенд"
                        FlagValue.Source.OVERRIDE -> "Перезаписано"
                    },
                    modifier = Modifier.padding(vertical = 4.dp),
                    fontSize = 14.sp
                )

                // Reset is offered only for overridden flags. The clip comes before clickableChip,
                // so the touch ripple stays inside the circular chip.
                if (flag.source == FlagValue.Source.OVERRIDE) {
                    Text(
                        text = "Сбросить",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clip(CircleShape)
                            .clickableChip { resetFlag(flag.name) }
                            .background(GsonProvider.current.bgSecondary)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = if (isOnyx()) Color.White else GsonProvider.current.textAccent,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // Takes the leftover width, pushing the switch or the value to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        if (flag.isBoolean) {
            // The switch and the row tap both call overrideFlag with the same "true"/"false"
            // strings.
            Switch(
                checked = flag.booleanValue,
                colors = GsonProvider.switchColors,
                onCheckedChange = { checked -> overrideFlag(flag.name, checked.toString()) }
            )
        } else {
            // The value is shown in full, with no maxLines or ellipsis, so long values can wrap.
            Text(
                text = flag.value,
                modifier = Modifier.padding(8.dp),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
fun FlagsScreen(
    flags: List<FlagValue>,
    overrideFlag: (flag: String, value: String) -> Unit = { _, _ -> },
    resetFlag: (flag: String) -> Unit = {},
    onBackPressed: () -> Unit = {}
) {
    // Null means no dialog is shown; a non-null value is the flag whose dialog is open.
    var flagToEdit by remember { mutableStateOf<FlagValue?>(null) }

    Box {
        Column {
            ComposeComponents(
                "Флаги из АБэщницы",
                onBackPressed = onBackPressed
            )

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each item reads the flag by index from the list of the current composition. The
                // edit callback captures that same flag.
                items(flags.size) { index ->
                    FlagItem(flags[index], { flagToEdit = flags[index] }, overrideFlag, resetFlag)
                }
            }
        }

        // The captured flag stays usable inside onEdited after flagToEdit is cleared. Clearing it
        // first closes the dialog on the next recomposition, whatever overrideFlag does.
        flagToEdit?.let {
            FlagEditDialog(
                flag = it,
                onCancelled = { flagToEdit = null },
                onEdited = { newValue ->
                    flagToEdit = null
                    overrideFlag(it.name, newValue)
                }
            )
        }
    }
}

/**
 * Sample data covering all three sources, both boolean states, a long value and a long name. Two
 * entries share the same name.
 */
@Composable
private fun FlagsScreenTest() {
    val values = listOf(
        FlagValue("some_int_flag", "23", FlagValue.Source.OVERRIDE, false),
        FlagValue("some_boolean_flag", "true", FlagValue.Source.OVERRIDE, true),
        FlagValue("some_boolean_flag", "false", FlagValue.Source.BACKEND, true),
        FlagValue("some_string_flag", "hello".repeat(10), FlagValue.Source.OVERRIDE, false),
        FlagValue("other_string_flag".repeat(3), "hello", FlagValue.Source.DEFAULT, false)
    )
    BookDomainMapper {
        FlagsScreen(values)
    }
}
