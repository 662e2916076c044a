/*
 * Renders a borderless, background-free text input whose text is owned by the caller, while caret
 * and selection are kept locally. A remembered TextFieldValue holds the current text and selection
 * across recompositions. It is replaced, with the caret at the end, whenever its text no longer
 * matches the caller's value. Focus changes move the caret to the end on gain and collapse it to
 * index 0 on loss. A muted placeholder and the inner field share one Box, the merged text style
 * and the chosen alignment.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.yx360.design.compose.atoms.DsInputInline.Align
import app.colors.DsTheme2 as DsTheme

/**
 * DsInputInline - 内联输入框
 *
 * 无背景、无边框的纯文本输入框
 *
 * @param value 输入文本
 * @param placeholder 占位符
 * @param onValueChange 文本变化回调
 * @param modifier 修饰符
 * @param textStyle 文本样式，默认使用 DsTheme.typography.base
 * @param maxLines 最大行数（1 为单行，Int.MAX_VALUE 为多行）
 * @param placeholderMaxLines 占位符最大行数
 * @param alignment 水平对齐方式
 * @param enabled 是否启用
 * @param keyboardOptions 键盘选项
 * @param keyboardActions 键盘动作
 */
@Composable
fun DsInputInline(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = DsTheme.typography.base,
    maxLines: Int = Int.MAX_VALUE,
    placeholderMaxLines: Int = Int.MAX_VALUE,
    alignment: Align = Align.Start,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // maxWidth from BoxWithConstraints gives the field an explicit width equal to the available
    // row, so TextAlign applies across the whole row rather than a content-sized field.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Maps each Align case to TextAlign for the text itself; contentAlignment below does the
        // same for the Box holding the field and placeholder.
        val textAlign = when (alignment) {
            Align.Start -> TextAlign.Start
            Align.Center -> TextAlign.Center
        }

        // 使用 TextFieldValue 管理选择状态，外部 value 变化时重建
        var textFieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
        // Runs during composition. For example, if the caller resets value from "abc" to "", the
        // local state becomes "" with the caret at 0 and any selection is dropped; an echoed
        // identical value leaves the user's selection intact.
        if (textFieldValue.text != value) {
            textFieldValue = TextFieldValue(value, TextRange(value.length))
        }
        // Used only to detect real focus transitions, so a repeated callback with an unchanged
        // state does not reset the selection.
        var isFocused by remember { mutableStateOf(false) }

        // 合并传入的样式、颜色和对齐方式
        val mergedTextStyle = textStyle.copy(color = DsTheme.color.foreground, textAlign = textAlign)

        val contentAlignment = when (alignment) {
            Align.Start -> Alignment.CenterStart
            Align.Center -> Alignment.Center
        }

        // The text field keeps its own TextFieldValue, which is rebuilt from value whenever its text
        // differs from value, and onValueChange fires only when the text itself differs.
        // Selection-only edits update local state and do not call back.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                textFieldValue = newValue
                if (value != newValue.text) onValueChange(newValue.text)
            },
            modifier = Modifier
                .width(maxWidth)
                .onFocusChanged { focusState ->
                    if (isFocused != focusState.isFocused) {
                        isFocused = focusState.isFocused
                        // 获得焦点时光标移到末尾，失去焦点时取消选择
                        textFieldValue = if (focusState.isFocused) {
                            // For text "hello" this gives TextRange(5), a collapsed caret after
                            // the last character.
                            textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
                        } else {
                            // TextRange.Zero is a collapsed caret at index 0, clearing any
                            // highlighted range while unfocused.
                            textFieldValue.copy(selection = TextRange.Zero)
                        }
                    }
                },
            enabled = enabled,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            cursorBrush = SolidColor(DsTheme.color.foreground),
            decorationBox = { innerTextField ->
                Box(contentAlignment = contentAlignment) {
                    // 占位符
                    if (value.isEmpty()) {
                        // Tests the caller's value, not the local text, so the placeholder stays
                        // visible until the caller accepts input; it is drawn before
                        // innerTextField, which therefore sits on top.
                        BasicText(
                            text = placeholder,
                            style = mergedTextStyle.copy(color = DsTheme.color.mutedForeground),
                            maxLines = placeholderMaxLines
                        )
                    }
                    // 实际输入框
                    innerTextField()
                }
            }
        )
    }
}
