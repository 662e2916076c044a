/*
 * Renders a language picker: a toolbar with back navigation above a scrollable, bordered card that
 * lists every AppLanguage entry as a row, with a checkmark on the row equal to selectedLanguage.
 * The screen keeps no state of its own. The caller passes the current language in and receives
 * taps through onLanguageSelect, so the checkmark moves only after the caller supplies a new
 * selectedLanguage. A thin Divider is drawn only between neighbouring rows.
 */
package com.lanvivan.app.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanvivan.app.R
import app.ui.components3.Toolbar
import com.lanvivan.common.android.language.AppLanguage
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.horizontalAndBottom

import app.theme.Theme

/**
 * Both callbacks default to no-ops, so if the screen is composed without them, a tap changes
 * nothing visible.
 */
@Composable
fun ChooseLanguageScreen(
    selectedLanguage: AppLanguage,
    onLanguageSelect: (AppLanguage) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .testTag("ChoseLanguageScreen")
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Toolbar(
            text = stringResource(id = R.string.choose_language),
            onBack = onBackClick,
        )
        // Modifier order matters here. Insets and the 16dp padding are applied outside the width
        // cap, then the clip, border and background, so the rounded surface is at most 528dp wide
        // and sits inside the padding. selectableGroup marks the rows as a single group for
        // accessibility.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars.horizontalAndBottom())
                .padding(16.dp)
                .widthIn(max = 528.dp)
                .clip(RoundedCornerShape(8.dp))
                .onyxBorder(8.dp)
                .background(Theme.colors.surface)
                .selectableGroup()
        ) {
            // Rows follow the declaration order of the AppLanguage enum. With three entries the
            // output is row, divider, row, divider, row, because the divider is skipped for index
            // 0.
            AppLanguage.entries.forEachIndexed { index, appLanguage ->
                if (index > 0) {
                    Divider()
                }
                LanguageRow(appLanguage, selectedLanguage) { onLanguageSelect(appLanguage) }
            }
        }
    }
}

@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Theme.colors.divider)
    )
}

@Composable
private fun LanguageRow(
    language: AppLanguage,
    selectedLanguage: AppLanguage,
    onClick: () -> Unit
) {
    // The whole row is the tap target, with no ripple. It stays at least 55dp tall, so a short
    // label still gives a usable touch area.
    Row(
        modifier = Modifier
            .clickableNoRipple { onClick() }
            .heightIn(min = 55.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image has no content description, so screen readers announce only the name text and,
        // when the row is selected, the checkmark.
        Image(
            painter = painterResource(id = language.imageRes),
            contentDescription = null
        )
        // weight(1f) lets the name take all remaining width, which pushes the checkmark to the
        // row's end edge.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            text = language.fullName,
            color = Theme.colors.textPrimary,
            style = Theme.typography.body
        )
        // Exactly one row shows the checkmark, because selectedLanguage is always one of the
        // listed enum entries.
        if (language == selectedLanguage) {
            Icon(
                painter = painterResource(id = com.lanvivan.core.R.drawable.onyx_ic_checkmark),
                contentDescription = stringResource(id = R.string.a11y_button_check),
                tint = Theme.colors.accent
            )
        }
    }
}
