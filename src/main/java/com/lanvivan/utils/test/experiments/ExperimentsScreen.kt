/*
 * Renders a screen that lists experiment flags with their current value and source, and lets the
 * user override or reset each one. ExperimentsScreen shows a toolbar above a lazy list of
 * ExperimentItem rows, and it owns the only screen-level state: which experiment is open for
 * editing. Boolean flags are flipped straight through overrideExperiment, either by tapping the
 * row or the switch. Tapping any other flag stores it as the edited experiment, which shows
 * ExperimentEditDialog; saving closes the dialog and passes the typed text to overrideExperiment.
 * Nothing here changes the list itself, so new values appear only when the caller recomposes with
 * an updated list.
 */
package com.lanvivan.utils.test.experiments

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanvivan.core.domain.experiments.ExperimentsManager.ExperimentValue
import com.lanvivan.core.ui.compose.components.ScreenToolbar
import app.theme.LanvivanTheme
import com.lanvivan.core.ui.compose.theme.ComposeTheme
import com.lanvivan.core.ui.compose.utils.clickableButton
import com.lanvivan.core.ui.compose.utils.clickableItem
import com.lanvivan.core.ui.compose.utils.onyx.OnyxUtils

@Composable
private fun DialogPreview() {
    // This sample is non-boolean because only non-boolean flags reach the edit dialog from the
    // screen.
    val experimentValue = ExperimentValue(
        key = "some_int_flag",
        value = "23",
        source = ExperimentValue.Source.OVERRIDE,
        isBoolean = false,
    )
    ComposeTheme {
        ExperimentEditDialog(experiment = experimentValue)
    }
}

/**
 * Edits one experiment's value as free text and reports it through onEdited without validation, so
 * changing "23" to "abc" is passed on as "abc". The text state is remembered without keys, so it
 * is seeded only when the dialog enters composition. ExperimentsScreen removes the dialog whenever
 * it closes, so each opening starts again from the experiment's current value.
 */
@Composable
private fun ExperimentEditDialog(
    experiment: ExperimentValue,
    onEdited: (String) -> Unit = {},
    onCancelled: () -> Unit = {}
) {
    // Cursor starts at the end of the current value
    var textFieldValue by remember { mutableStateOf(
        TextFieldValue(
            text = experiment.value,
            selection = TextRange(experiment.value.length)
        )
    ) }
    // Tapping outside the dialog or pressing back calls onCancelled, the same as the dismiss
    // button, so the typed text is dropped.
    AlertDialog(
        onDismissRequest = onCancelled,
        confirmButton = {
            TextButton(
                onClick = {
                    onEdited(textFieldValue.text)
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = LanvivanTheme.colors.accent
                )
            ) {
                Text(text = "Сохранить")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancelled,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = LanvivanTheme.colors.accent
                )
            ) {
                Text(text = "Отмена")
            }
        },
        title = {
            Text(text = experiment.key, color = LanvivanTheme.colors.textPrimary, fontSize = 18.sp)
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The requester is remembered inside the text slot, so it lives exactly as long as
                // the field it is attached to.
                val focusRequester = remember { FocusRequester() }

                // With Unit as its key this effect runs once per opening. Effects run after
                // composition, so the focusRequester modifier is already attached when
                // requestFocus is called, and the field gains focus (and the keyboard) as soon as
                // the dialog appears.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                // BasicTextField draws no decoration of its own, which is why the Spacer below it
                // is drawn as an underline.
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { textFieldValue = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = TextStyle.Default.copy(color = LanvivanTheme.colors.textPrimary),
                    cursorBrush = SolidColor(LanvivanTheme.colors.textPrimary)
                )
                // Underline below the text field
                Spacer(modifier = Modifier
                    .padding(top = 4.dp)
                    .height(1.dp)
                    .background(LanvivanTheme.colors.divider)
                    .fillMaxWidth()
                )
            }
        },
        backgroundColor = LanvivanTheme.colors.surface
    )
}

/**
 * Draws one flag row and holds no state of its own: every change goes out through the callbacks.
 * The row shows the new value only after the caller supplies an updated experiment.
 */
@Composable
fun ExperimentItem(
    experiment: ExperimentValue,
    openEditDialog: () -> Unit,
    overrideExperiment: (String, String) -> Unit,
    resetExperiment: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableItem {
                // Boolean flags toggle in place, others open the edit dialog
                if (experiment.isBoolean) {
                    // The negation of the current boolean is sent as text, so a flag that
                    // currently reads true is overridden with "false".
                    overrideExperiment(experiment.key, (!experiment.asBoolean()).toString())
                } else {
                    openEditDialog()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Caps the key and source column at 60% of the screen width, for example 216dp on a
        // 360dp-wide screen, so the rest is left for the value or switch.
        Column(
            modifier = Modifier.widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.6f).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = experiment.key)
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The when covers all three sources and needs no else branch, so adding a source
                // forces a new label here.
                Text(
                    text = when (experiment.source) {
                        ExperimentValue.Source.OVERRIDE -> "Переписано"
                        ExperimentValue.Source.BACKEND -> "Бекенд"
                        ExperimentValue.Source.DEFAULT -> "По-умолчанию"
                    },
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 0.dp),
                    fontSize = 14.sp,
                )
                // The reset control appears only for overridden values, since backend and default
                // values have no local override to clear.
                if (experiment.source == ExperimentValue.Source.OVERRIDE) {
                    // Clip comes before the click and background modifiers, so both the touch
                    // feedback and the pill background take the circle shape. The last padding
                    // sits inside the background and spaces the label within the pill. On Onyx
                    // devices the text keeps its default color instead of the error color.
                    Text(
                        text = "Сбросить",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clip(CircleShape)
                            .clickableButton { resetExperiment(experiment.key) }
                            .background(LanvivanTheme.colors.surfaceVariant)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        fontSize = 14.sp,
                        color = if (OnyxUtils.isOnyx()) Color.Unspecified else LanvivanTheme.colors.error,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // The weighted spacer takes up all the free width, which pushes the switch or value text
        // to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        if (experiment.isBoolean) {
            // The switch sends its new checked state through the same override path as tapping the
            // row.
            Switch(
                checked = experiment.asBoolean(),
                onCheckedChange = { isChecked ->
                    overrideExperiment(experiment.key, isChecked.toString())
                },
                colors = LanvivanTheme.switchColors,
            )
        } else {
            // Long values have no line limit, so they wrap within the width left over after the
            // capped column.
            Text(
                text = experiment.value,
                modifier = Modifier.padding(8.dp),
                textDecoration = TextDecoration.None,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Hosts the list and the single edit dialog, and passes the override and reset callbacks straight
 * through to each row.
 */
@Composable
fun ExperimentsScreen(
    experiments: List<ExperimentValue>,
    overrideExperiment: (String, String) -> Unit = { _, _ -> },
    resetExperiment: (String) -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    // A null value means no dialog is shown. Otherwise it holds the ExperimentValue captured at
    // click time, so the dialog edits that snapshot even if the list changes meanwhile.
    var experimentToEdit by remember { mutableStateOf<ExperimentValue?>(null) }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenToolbar(
                title = "Эксперименты",
                onBackClick = onBackPressed
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Items are addressed by index with no keys, so experiments that share a key, like
                // the two boolean samples in the preview, do not clash.
                items(experiments.size) { index ->
                    ExperimentItem(
                        experiment = experiments[index],
                        openEditDialog = {
                            experimentToEdit = experiments[index]
                        },
                        overrideExperiment = overrideExperiment,
                        resetExperiment = resetExperiment
                    )
                }
            }
        }

        // Declared after the Column inside the Box, so the dialog draws over the list. Saving
        // clears the edited experiment before calling overrideExperiment, so the dialog closes
        // whatever the callback does.
        experimentToEdit?.let { editedExperiment ->
            ExperimentEditDialog(
                experiment = editedExperiment,
                onEdited = {
                    experimentToEdit = null
                    overrideExperiment(editedExperiment.key, it)
                },
                onCancelled = {
                    experimentToEdit = null
                }
            )
        }
    }
}

@Preview
@Composable
private fun ExperimentsScreenTest() {
    // The samples cover every source, boolean and text flags, a repeated key, a long value and a
    // long key, so wrapping, truncation and the reset control can all be checked.
    val experiments = listOf(
        ExperimentValue(
            key = "some_int_flag",
            value = "23",
            source = ExperimentValue.Source.OVERRIDE,
            isBoolean = false
        ),
        ExperimentValue(
            key = "some_boolean_flag",
            value = "true",
            source = ExperimentValue.Source.OVERRIDE,
            isBoolean = true
        ),
        ExperimentValue(
            key = "some_boolean_flag",
            value = "false",
            source = ExperimentValue.Source.BACKEND,
            isBoolean = true
        ),
        ExperimentValue(
            key = "some_string_flag",
            value = "hello".repeat(10),
            source = ExperimentValue.Source.OVERRIDE,
            isBoolean = false
        ),
        ExperimentValue(
            key = "other_string_flag".repeat(3),
            value = "hello",
            source = ExperimentValue.Source.DEFAULT,
            isBoolean = false
        ),
    )
    ComposeTheme {
        ExperimentsScreen(
            experiments = experiments,
        )
    }
}
