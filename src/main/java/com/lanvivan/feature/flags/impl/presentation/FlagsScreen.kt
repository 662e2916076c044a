/*
 * Shows a list of feature flags with an optional search field, and sends every change back to the
 * caller as a string keyed by the flag key. Each row shows the key, where the current value comes
 * from, and either a switch or a text preview. Tapping a Boolean row flips it in place. Tapping
 * any other row stores that flag in screen-level state, which opens an edit dialog. The dialog's
 * text goes to a validator chosen by the flag's current value type: a parse failure shows a toast
 * and leaves the dialog open, while success closes it, reports the change and may show a restart
 * hint.
 */
package com.lanvivan.feature.flags.impl.presentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvivan.core.ui.compose.utils.addScreenPaddingCompact
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.google.gson.GsonBuilder
import errors.showToast
import app.ui.components3.Toolbar
import org.json.JSONObject
import app.theme.Theme

@Composable
fun FlagsScreen(
    flags: List<FlagsManager.FlagValue>,
    onFlagChange: (String, String) -> Unit = { _, _ -> },
    onFlagReset: (String) -> Unit = { },
    onBackClick: () -> Unit = { },
    title: String? = null,
    searchQuery: String? = "",
    onSearchChange: (String) -> Unit = { }
) {
    // Controls the dialog: a non-null value shows it for that flag, and setting it to null on save
    // or dismiss removes it. It uses remember rather than rememberSaveable, so an open dialog does
    // not survive a configuration change.
    var editFlag by remember {
        mutableStateOf<FlagsManager.FlagValue?>(null)
    }
    Box(
        modifier = Modifier
            .background(Theme.colors.background)
    ) {
        Column {
            // A null title falls back to a built-in default heading.
            Toolbar(
                text = title ?: "Флаги из АБэщницы",
                onBack = onBackClick
            )
            // A null searchQuery hides the field, while the default empty string shows an empty
            // one. The query is only passed back through onSearchChange and never filters the list
            // here, so flags must arrive already filtered.
            if (searchQuery != null) {
                TextField(
                    value = searchQuery,
                    onValueChange = onSearchChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    colors = TextFieldDefaults.textFieldColors()
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.navigationBars.addScreenPaddingCompact())
            ) {
                // Items are addressed by position with no stable keys, so each row's lambdas
                // capture whichever flag sits at that index in the current composition.
                items(flags.size) { index ->
                    val flag = flags[index]
                    // The key-based callbacks are bound to flag.key here, so FlagItem only passes
                    // values and never needs the key.
                    FlagItem(
                        flag = flag,
                        onOpenEditDialogClick = {
                            editFlag = flag
                        },
                        onFlagChange = { value -> onFlagChange(flag.key, value) },
                        onFlagReset = { onFlagReset(flag.key) }
                    )
                }
            }
        }
        // Read here because a composition local cannot be read inside the non-composable onSave
        // callback.
        val context = LocalContext.current
        run {
            editFlag?.let { editedFlag ->
                FlagEditDialog(
                    value = editedFlag,
                    onSave = { newValue ->
                        validateFlagValue(editedFlag, newValue)?.let {
                            // Shows the parse exception's message, or a fixed fallback when it has
                            // none. editFlag stays set, so the dialog remains open with the
                            // rejected text for correction.
                            context.showToast(it.message ?: "error")

                        } ?: run {
                            // Closing the dialog before reporting means the next composition no
                            // longer shows it, whatever the caller does with the new value.
                            editFlag = null
                            onFlagChange(editedFlag.key, newValue)
                            showRestartHint(editedFlag.key, context)
                        }
                    },
                    onDismiss = { editFlag = null }
                )
            }
        }
    }
}

/**
 * Only reached from a successful dialog save, so values changed by a row tap or switch toggle
 * never show this hint.
 */
private fun showRestartHint(key: String, context: Context) {
    if (key == FlagsManager.Flag.TIMEOUTS.key) {
        context.showToast("обновление таймаутов требует перезапуска приложения")
    }
}

// Falls back to toString() when the value cannot be serialized to JSON
private fun toJsonString(value: Any): String {
    // Builds a new pretty-printing Gson instance on each call, so objects and maps become indented
    // multi-line JSON. Any exception during serialization yields value.toString() instead.
    return runCatching { GsonBuilder().setPrettyPrinting().create().toJson(value) }.getOrDefault(value.toString())
}

// Returns the parse error for the flag's value type, or null when the new value is valid
private fun validateFlagValue(
    flag: FlagsManager.FlagValue,
    newValue: String,
): Throwable? = when (flag.value) {
    is Int -> runCatching { newValue.toInt() }.exceptionOrNull()
    is Long -> runCatching { newValue.toLong() }.exceptionOrNull()
    is Float -> runCatching { newValue.toFloat() }.exceptionOrNull()
    is Double -> runCatching { newValue.toDouble() }.exceptionOrNull()
    is Boolean -> runCatching { newValue.toBooleanStrict() }.exceptionOrNull()
    is String -> null
    else -> runCatching { JSONObject(newValue) }.exceptionOrNull()
}

// Boolean flags are toggled in place, other flags open the edit dialog
private fun onFlagItemClick(
    value: FlagsManager.FlagValue,
    onFlagChange: (String) -> Unit,
    onOpenEditDialogClick: () -> Unit
) {
    // Chooses the branch by the runtime type of the current value, the same test FlagContent uses,
    // so a Boolean flag never opens the edit dialog from a row tap.
    if (value.value is Boolean) {
        // Sends the negated value as text, e.g. a flag that is currently true is reported as
        // "false".
        onFlagChange(value.asBoolean().not().toString())
    } else {
        onOpenEditDialogClick()
    }
}

private fun onResetClick(onFlagReset: () -> Unit) {
    onFlagReset()
}

@Composable
fun FlagItem(
    flag: FlagsManager.FlagValue,
    onOpenEditDialogClick: () -> Unit,
    onFlagChange: (String) -> Unit,
    onFlagReset: () -> Unit
) {
    // The whole row is clickable with no ripple, so tapping the key or the source label acts like
    // tapping the value. The Switch and the reset chip handle their own clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoRipple {
                onFlagItemClick(flag, onFlagChange, onOpenEditDialogClick)
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the key column whatever width is left after FlagContent, which is
        // capped at 100dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = flag.key)
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This when is an expression with no else branch, so it must cover every Source
                // constant, and adding a constant will not compile until a label is added here.
                Text(text = when (flag.source) {
                    FlagsManager.FlagValue.Source.OVERRIDE -> "Переписано"
                    FlagsManager.FlagValue.Source.BACKEND -> "Бекенд"
                    FlagsManager.FlagValue.Source.DEFAULT -> "По-умолчанию"
                }, modifier = Modifier.padding(vertical = 4.dp), fontSize = 14.sp)
                // Only overridden values get a reset chip. Backend and default rows show just
                // their source label.
                if (flag.source == FlagsManager.FlagValue.Source.OVERRIDE) {
                    // Modifier order matters here. clip comes before rippleClickable and
                    // background, which keeps the ripple and the chip fill inside the circle. The
                    // padding after background places the text's inset inside the filled area.
                    Text(text = "Сбросить", modifier = Modifier
                        .padding(start = 4.dp)
                        .clip(CircleShape)
                        .rippleClickable {
                            onResetClick(onFlagReset)
                        }
                        .background(Theme.colors.chipBackground)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = if (isOnyxTheme()) Color.LightGray else Theme.colors.chipText,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1)
                }
            }
        }
        FlagContent(flag, onFlagChange)
    }
}

@Composable
private fun FlagContent(value: FlagsManager.FlagValue, onFlagChange: (String) -> Unit) {
    // Capping the width at 100dp makes long values wrap and then ellipsize after three lines
    // instead of squeezing the key column.
    Box(
        modifier = Modifier
            .widthIn(max = 100.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Numbers and strings show their toString text. Any other value shows a placeholder and is
        // edited in the dialog as JSON.
        when (value.value) {
            is Boolean -> Switch(
                checked = value.asBoolean(),
                onCheckedChange = { onFlagChange(it.toString()) },
                colors = Theme.switchColors,
            )

            is Number,
            is String -> Text(
                text = value.value.toString(),
                modifier = Modifier.padding(8.dp),
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            else -> Text(text = "{..}", modifier = Modifier.padding(8.dp), textDecoration = TextDecoration.Underline)
        }
    }
}

@Composable
private fun FlagEditDialog(
    value: FlagsManager.FlagValue,
    onSave: (String) -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // Computed once when the dialog enters composition. A String value appears raw, so abc shows
    // as abc and not as a quoted JSON string. Other values go through toJsonString, so an Int 5
    // shows as 5. TextRange(length) puts the cursor at the end. The remember has no key, so fresh
    // text depends on the dialog leaving composition whenever editFlag becomes null.
    var valueText by remember {
        val valueAsString = (value.value as? String) ?: toJsonString(value.value)
        mutableStateOf(TextFieldValue(valueAsString, TextRange(valueAsString.length)))
    }

    // Save only forwards the raw text. Validating it and closing the dialog are left to the onSave
    // caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(valueText.text)
                },
                colors = ButtonDefaults.textButtonColors(contentColor = Theme.colors.primary)
            ) {
                Text(text = "Сохранить")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = Theme.colors.primary)
            ) {
                Text(text = "Отмена")
            }
        },
        title = {
            Text(text = value.key, color = Theme.colors.text, fontSize = 18.sp)
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val focusRequester = remember { FocusRequester() }

                // Runs once when the dialog content first composes. This is after the
                // focusRequester modifier is attached, so the field takes focus as soon as the
                // dialog appears.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }

                // Keeps a TextFieldValue rather than a plain String so that the initial
                // end-of-text cursor selection is kept.
                BasicTextField(
                    value = valueText,
                    onValueChange = { valueText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = TextStyle.Default.copy(color = Theme.colors.text),
                    cursorBrush = SolidColor(Theme.colors.text)
                )
                // Underline below the input field
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(1.dp)
                        .background(Theme.colors.divider)
                        .fillMaxWidth()
                )
            }
        },
        backgroundColor = Theme.colors.background,
    )
}
