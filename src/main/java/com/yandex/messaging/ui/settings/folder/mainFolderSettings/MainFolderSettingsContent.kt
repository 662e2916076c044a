/*
 * Builds the Compose screen for main-folder settings: a header card, an 8-unit gap showing the
 * page background, then a section whose content depends on the UI state. While loading, that
 * section is an empty surface. When loaded, it shows either an empty-state illustration or a lazy
 * list of folders with exclusion toggles. A toggle hands its folder id up through onFolderToggled
 * to whoever calls MainFolderSettingsContent, and the screen itself holds only the empty view's
 * scroll state.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.colors.DsSpacing
import app.colors.DsTheme2
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.isThemeDark
import com.yandex.messaging.core.ui.utils.ScrollConnections
import com.yx360.design.compose.atoms.DsEmpty
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsParagraph

/**
 * Emits the heading and paragraph as two siblings with no container of its own, so how they are
 * arranged is decided by the caller's layout; the section calls it from two places.
 */
@Composable
private fun FolderExclusionsHeading() {
    DsHeading(
        title = stringResource(R.string.folders_excluded_folders_title),
        size = DsHeading.Size.Xs,
        titleColor = DsTheme2.color.textPrimary,
        modifier = Modifier.padding(top = DsSpacing.space24)
    )
    DsParagraph(
        text = stringResource(R.string.folders_excluded_folders_description),
        size = DsParagraph.Size.MdShort,
        color = DsTheme2.color.textPrimary,
        modifier = Modifier.padding(top = DsSpacing.space8)
    )
}

/**
 * Takes the caller's modifier first so any size constraints passed in apply before the full-width
 * and nested-scroll modifiers.
 */
@Composable
private fun FolderExclusionsList(
    folders: List<FolderItemUiState>,
    onFolderToggled: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .nestedScroll(ScrollConnections.Default)
    ) {
        // The heading is the first lazy item rather than a fixed view above the list, so it
        // scrolls away together with the folders.
        item {
            FolderExclusionsHeading()
        }

        // Keying by id keeps each row's identity across list changes, so animateItem can animate
        // moves. LazyColumn rejects duplicate keys, so ids must be unique. Each row's toggle
        // reports only its own folder id.
        items(
            items = folders,
            key = {
                it.id
            }
        ) { folder ->
            FolderItem(
                modifier = Modifier.animateItem(),
                folderName = folder.name,
                isExcluded = folder.isExcluded,
                onToggleExclusion = {
                    onFolderToggled(folder.id)
                }
            )
        }
    }
}

@Composable
private fun FolderExclusionsSection(
    uiState: MainFolderSettingsUiState,
    onFolderToggled: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip comes before background so the surface colour is drawn with the rounded top
    // corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = DsSpacing.space24, topEnd = DsSpacing.space24))
            .fillMaxWidth()
            .background(DsTheme2.color.surface)
    ) {
        when (uiState) {
            // While loading, only the empty rounded surface card is drawn.
            MainFolderSettingsUiState.Loading -> Unit
            is MainFolderSettingsUiState.Content -> {
                if (uiState.isEmpty) {
                    // The scroll state is remembered only in this branch, letting the illustration
                    // scroll when the space left below the header is too short.
                    val scrollState = rememberScrollState()
                    // Chooses the night variant of the illustration when the dark theme is active.
                    val drawableRes = if (isThemeDark()) {
                        R.drawable.zero_folders_night
                    } else {
                        R.drawable.zero_folders
                    }
                    FolderExclusionsHeading()

                    DsEmpty(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(scrollState),
                        description = stringResource(R.string.folders_excluded_folders_emty_state_text),
                        icon = {
                            Image(
                                painter = painterResource(drawableRes),
                                contentDescription = null,
                            )
                        },
                    )
                } else {
                    FolderExclusionsList(
                        folders = uiState.folders,
                        onFolderToggled = onFolderToggled
                    )
                }
            }
        }
    }
}

@Composable
private fun Header(
    modifier: Modifier = Modifier
) {
    // The rounded bottom corners pair with the section's rounded top corners, so the two cards
    // meet across the background gap.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(bottomEnd = DsSpacing.space24, bottomStart = DsSpacing.space24))
            .background(DsTheme2.color.surface),
        contentAlignment = Alignment.CenterStart
    ) {
        DsHeading(
            title = stringResource(R.string.folders_main_folder_setting_title),
            modifier = Modifier.padding(
                top = DsSpacing.space8,
                bottom = DsSpacing.space16
            )
        )
    }
}

@Composable
internal fun MainFolderSettingsContent(
    uiState: MainFolderSettingsUiState,
    onFolderToggled: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background colour fills the whole column and shows through the spacer between the two
    // surface cards.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DsTheme2.color.background),
    ) {
        Header(Modifier)
        // This 8-unit gap is the only separation between the header and the folder section.
        Spacer(Modifier.height(DsSpacing.space8))
        FolderExclusionsSection(
            uiState = uiState,
            onFolderToggled = onFolderToggled,
            modifier = Modifier
        )
    }
}

/**
 * Builds a fixed list of four folders with ids folder_1 to folder_4. The second and fourth have
 * isExcluded set to true, and the first and third to false.
 */
private fun createDefaultFolders() = listOf(
    FolderItemUiState(
        id = "folder_1",
        name = "Рабочие чаты",
        isExcluded = false
    ),
    FolderItemUiState(
        id = "folder_2",
        name = "Личные сообщения",
        isExcluded = true
    ),
    FolderItemUiState(
        id = "folder_3",
        name = "Проекты",
        isExcluded = false
    ),
    FolderItemUiState(
        id = "folder_4",
        name = "Архив",
        isExcluded = true
    )
)
