/*
 * Supplies composable lambdas for lazy-list items on the folder settings screen: a title heading,
 * a divider and a banner about the folder count limit, plus two preview cases. Each lambda is
 * created once as a property of this object. It only forwards its receiver scope to the draw
 * method of a private object, where the UI is built. The preview lambdas pass
 * FoldersSettingsContent.FoldersListEditorContent a fixed FoldersEditorUiState with edit mode on:
 * one with three custom folders and one with ten.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsDivider
import com.yx360.design.compose.atoms.DsDivider.VerticalPadding
import com.yx360.design.compose.atoms.DsHeading
import preview.MessengerCasesScope
import app.colors.DsTheme2 as DsTheme

object FoldersSettingsComposables {

    /**
     * Because it is a val in an object, the same lambda instance is handed out each time a list
     * item requests the title.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        FoldersSettingsTitleLambda.draw(this)
    }

    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        FoldersSettingsDividerLambda.draw(this)
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        FoldersSettingsSpacerLambda.draw(this)
    }

    // region Previews

    private val previewLambda: @Composable MessengerCasesScope.() -> Unit = {
        FoldersSettingsPreviewLambda.draw(this)
    }

    private val previewItemsLambda: @Composable MessengerCasesScope.() -> Unit = {
        FoldersSettingsPreviewItemsLambda.draw(this)
    }

    // endregion

    // region Implementation

    private object FoldersSettingsTitleLambda {

        @Composable
        fun draw(scope: LazyItemScope) {
            with (scope) {
                // The heading is drawn on the theme background color from DsTheme.
                DsHeading(
                    text = stringResource(R.string.folders_editor_title),
                    modifier = Modifier
                        .background(DsTheme.color.background));
            }
        }

    }

    private object FoldersSettingsDividerLambda {

        @Composable
        fun draw(scope: LazyItemScope) {
            with (scope) {
                // animateItem is a LazyItemScope member, which is why draw enters the scope with
                // with. It lets the divider animate when list items appear, disappear or move.
                DsDivider(true, verticalPadding = VerticalPadding.NONE, modifier = Modifier.animateItem())
            }
        }

    }

    private object FoldersSettingsSpacerLambda {

        @Composable
        fun draw(scope: LazyItemScope) {
            with (scope) {
                // m receives the same DsTheme.opacity.padding value for start, end and bottom, and
                // nothing for top.
                FoldersSettingsContent.showLimitFolderCountBanner(Modifier.h()
                    .m(start = DsTheme.opacity.padding, end = DsTheme.opacity.padding, bottom = DsTheme.opacity.padding))
            }
        }

    }

    private object FoldersSettingsPreviewLambda {

        @Composable
        fun draw(scope: MessengerCasesScope) {
            with (scope) {
                // The positional true is isEditMode, and the other fields keep their defaults.
                // With three custom folders and a limit of 10, 3 < 10 makes canAddFolder true and
                // hasCustomFolders true.
                FoldersSettingsContent.FoldersListEditorContent(
                    uiState = FoldersEditorUiState(
                        listOf(
                            FoldersItemEditorUiState.createMainFolder(0),
                            FoldersItemEditorUiState("2", 0, "Личные", 2, false),
                            FoldersItemEditorUiState("3", 0, "Новые", 3, false),
                            FoldersItemEditorUiState("4", 0,"Папка Шмапка", 4, false),
                        ), true),
                    modifier = Modifier)
            }
        }

    }

    private object FoldersSettingsPreviewItemsLambda {

        @Composable
        fun draw(scope: MessengerCasesScope) {
            with (scope) {
                // Ten custom folders, ids 2 to 11, against the default limit of 10 give 10 < 10,
                // so canAddFolder is false. This case shows the editor at its limit.
                FoldersSettingsContent.FoldersListEditorContent(
                    uiState = FoldersEditorUiState(
                        listOf(
                            FoldersItemEditorUiState.createMainFolder(0),
                            FoldersItemEditorUiState("2", 0, "Личные", 2, false),
                            FoldersItemEditorUiState("3", 0, "Новые", 3, false),
                            FoldersItemEditorUiState("4", 0,"4", 4, false),
                            FoldersItemEditorUiState("5", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("6", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("7", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("8", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("9", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("10", 0,"Папка Шмапка", 4, false),
                            FoldersItemEditorUiState("11", 0,"Папка Шмапка", 4, false),
                        ), true),
                    modifier = Modifier)
            }
        }

    }

    // endregion

}
