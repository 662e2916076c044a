/*
 * Builds a settings screen from a list of sections, each a list of heading or list rows, shown in
 * a lazy column. The composable reads LocalInDialog to choose between a bare LazyColumn, where
 * addLazyContent adds the top bar and an empty footer as list items, and a Scaffold that holds the
 * bar in its top slot. Both paths go through addSection, which emits the rows and the dividers
 * between sections, and SettingsItem, which shapes each row from its position.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.topbar.DsTopBar
import dialog.dialogPadding
import locals.LocalInDialog
import app.colors.DsTheme2 as DsTheme

// ============================================================
// SETTINGS LAYOUT
// ============================================================

/**
 * Layout de Configurações.
 *
 * Dentro de um dialog usa apenas uma LazyColumn, com a top bar e o rodapé como itens.
 * Fora dele usa um Scaffold com a top bar e a lista de seções no conteúdo.
 */
@Composable
fun DsLayoutSettings(
    sections: List<SettingsSection>,
    modifier: Modifier = Modifier,
    footer: Placeholder? = null,
    onRetry: (() -> Unit)? = null,
) {
    // Taken from the composition, so the same call renders differently inside and outside a
    // dialog.
    val inDialog = LocalInDialog.current

    if (inDialog) {
        // Dentro de dialog: só a LazyColumn
        LazyColumn(
            modifier = modifier
                .background(color = DsTheme.colors.background)
                .padding(vertical = dialogPadding().vertical),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            addLazyContent(sections, onRetry, footer, this)
        }
    } else {
        // The caller's modifier goes on the Scaffold here but on the list in the dialog path. The
        // system-bar insets reach the list as contentPadding.
        Scaffold(
            modifier = modifier,
            topBar = {
                if (onRetry != null) {
                    // The bar appears only when onRetry is given, and onRetry becomes its
                    // navigation click.
                    DsTopBar(
                        middleBlock = DsTopBar.TopBarTitle.Title.NoTitle,
                        scrollBehavior = DsTopBar.scrollBehavior(),
                        onNavigationClick = onRetry,
                    )
                }
            },
            bottomBar = {},
            contentWindowInsets = WindowInsets.systemBars
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .background(DsTheme.colors.background),
                contentPadding = paddingValues,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                sections.forEachIndexed { sectionIndex, section ->
                    addSection(
                        isFirst = sectionIndex == 0,
                        isLast = sectionIndex == sections.lastIndex,
                        section = section,
                        scope = this,
                    )
                }
            }
        }
    }
}


private fun addLazyContent(
    sections: List<SettingsSection>,
    onRetry: (() -> Unit)?,
    footer: Placeholder?,
    scope: LazyListScope
) {
    // This item is added even when onRetry is null, so the dialog list always starts with one
    // item, possibly empty.
    scope.item {
        if (onRetry != null) {
            DsTopBar(
                middleBlock = DsTopBar.TopBarTitle.Title.NoTitle,
                scrollBehavior = DsTopBar.scrollBehavior(),
                onNavigationClick = onRetry,
            )
        }
    }
    // Sections
    sections.forEachIndexed { sectionIndex, section ->
        addSection(
            isFirst = sectionIndex == 0,
            isLast = sectionIndex == sections.lastIndex,
            section = section,
            scope = scope
        )
    }
    // Footer: o item ainda não desenha conteúdo
    scope.item {}
}

private fun addSection(
    scope: LazyListScope,
    isFirst: Boolean,
    isLast: Boolean,
    section: SettingsSection,
) {
    // isFirst and isLast describe the section's place among sections, while index and size
    // describe the row's place inside its section.
    scope.itemsIndexed(section.items) { index, item ->
        SettingsItem(isFirst, isLast, index, item, section.items.size)
    }

    // Divider entre seções (exceto na última)
    if (!isLast) {
        // With three sections this adds two dividers, after the first and the second.
        scope.item(content = DsLayoutSettingsSingletons.divider)
    }
}

@Composable
private fun SettingsItem(
    isFirst: Boolean,
    isLast: Boolean,
    index: Int,
    it: DsContentItem,
    size: Int
) {
    // A row gets medium rounded top corners only if it is first in its section and the section is
    // not the first section. Bottom corners follow the same rule with the last row and the last
    // section. For example, in the middle section of three, row 0 is rounded on top and its final
    // row on the bottom.
    val first = index == 0
    val last = index == size - 1

    // The secondary background is drawn before the clip, so it fills the cut-away corners behind
    // the clipped main background.
    val mod = Modifier
        .background(DsTheme.colors.backgroundSecondary)
        .clip(
            RoundedCornerShape(
                topStart = if (!first || isFirst) 0.dp else DsTheme.spacing.medium,
                topEnd = if (!first || isFirst) 0.dp else DsTheme.spacing.medium,
                bottomStart = if (!last || isLast) 0.dp else DsTheme.spacing.medium,
                bottomEnd = if (!last || isLast) 0.dp else DsTheme.spacing.medium
            )
        )
        .background(DsTheme.colors.background)
        .padding(
            top = if (!first || isFirst) 0.dp else DsTheme.spacing.m,
            bottom = if (!last) 0.dp else DsTheme.spacing.m,
        )

    // For list rows, middleSlot is passed as trailingContent and bottomSlot as bottomContent.
    when (it) {
        is DsContentItem.Heading -> DsHeading(
            title = it.title,
            modifier = mod,
            subtitle = it.subtitle,
            size = it.size,
            align = it.align,
        )

        is DsContentItem.ListItem -> DsListItem(
            title = it.label,
            startSlot = it.startSlot,
            modifier = mod,
            endSlot = it.endSlot,
            enabled = it.enabled,
            description = it.description,
            trailingContent = it.middleSlot,
            bottomContent = it.bottomSlot,
            onClick = it.onClick,
        )
    }
}
