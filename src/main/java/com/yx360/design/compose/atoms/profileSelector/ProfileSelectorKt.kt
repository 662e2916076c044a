/*
 * Renders an account picker: a horizontal slider of accounts above a heading that shows the title,
 * status and optional description of one account. The selected index starts from the model's
 * currentUid and is kept in a local int state. That state changes when the model's selection
 * changes or when the slider reports a new centered item. The heading reads that state, so it
 * follows swiping without waiting for the model. Heading changes cross-fade, and a skeleton takes
 * the heading's place while shouldShowSkeleton holds for the slider items.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.DsAccountSliderHeading as AccountSliderHeading
import app.account4.AccountSliderModel
import app.account4.DsAccountsUiModel as AccountsUiModel
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.colors.DsEasing
import app.colors.DsTheme2
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.Skeleton
import androidx.compose.foundation.ExperimentalFoundationApi
import slider.shouldShowSkeleton

/**
 * Reads of this local get an empty map unless a provider is set higher in the tree.
 */
val LocalAccountsMap: ProvidableCompositionLocal<Map<String, StateFlow<*>>> =
        compositionLocalOf { createEmptyStateMap() }

val LocalAccountsMapFallback: ProvidableCompositionLocal<Map<String, StateFlow<*>>> =
        compositionLocalOf { createEmptyFallbackMap() }

/**
 * These two helpers are the only reads and writes of the selection state in this file.
 */
private fun selectedIndexOf(state: MutableIntState): Int = state.intValue

private fun Int.onSelectedIndexChanged(state: MutableIntState) {
    state.intValue = this
}

/**
 * The entry fade lasts 350 ms after a 50 ms delay, so it ends at 400 ms. The undelayed exit fade
 * ends at 350 ms.
 */
private fun enterTweenSpec(): TweenSpec<Float> = TweenSpec(350, 50, DsEasing.standard)

private fun exitTweenSpec(): TweenSpec<Float> = TweenSpec(350, 0, DsEasing.standard)

// The new heading fades in after a short delay while the old one fades out.
private fun contentTransform(transition: AnimatedContentTransitionScope<AccountSliderHeading?>): ContentTransform =
        fadeIn(
                animationSpec = enterTweenSpec(),
        ) togetherWith
                fadeOut(
                        animationSpec = exitTweenSpec(),
                )

/**
 * Returns the position of the first User item whose uid equals currentUid; other item kinds never
 * match. With no match, including an empty list, it returns 0. For example, currentUid "b" over
 * [User a, User b] gives 1, and "z" gives 0.
 */
private fun indexOfSelectedAccount(accounts: AccountsUiModel): Int {
    val selectedUid = accounts.currentUid
    val accountItems = accounts.accounts
    val selectedIndex =
            accountItems.indexOfFirst { item ->
                item is AccountSliderModel.User && item.uid == selectedUid
            }
    return if (selectedIndex >= 0) selectedIndex else 0
}

/**
 * Public entry point for the profile account selector. Manages internal state and delegates
 * rendering to the shared slider implementation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DsProfileAccountSelector(
        accountsInfo: AccountsUiModel,
        onAccountChoose: (AccountSliderHeading) -> Unit,
        onAddNewAccount: () -> Unit,
        modifier: Modifier = Modifier,
        size: DsProfileAccountSelector.Size = DsProfileAccountSelector.Size.Md,
        label: String? = null,
        onAccountSelected: ((AccountSliderHeading?) -> Unit)? = null,
) {
    // Map UIDs to indices for selection handling
    val selectedIndex = remember(
        accountsInfo.accounts,
        accountsInfo.currentUid
    ) {
        // Recomputed only when the account list or currentUid changes, so other recompositions
        // keep the same value and do not rerun the effect below.
        indexOfSelectedAccount(accountsInfo)
    }
    // Holds the index the heading shows. It is seeded once with the model's index and afterwards
    // changed by onIndexChange or by the effect below.
    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    // Runs only when the model's index changes and then overwrites any swiped position. If the
    // model's index stays the same, a swiped position is kept.
    LaunchedEffect(selectedIndex) {
        if (selectedIndexOf(selectedIndexState) != selectedIndex) {
            selectedIndex.onSelectedIndexChanged(selectedIndexState)
        }
    }

    // Rebuilt only when the account list changes, so the slider gets the same list between
    // unrelated recompositions.
    val sliderItems = remember(accountsInfo.accounts) {
        accountsInfo.accounts.map { item -> item.sliderItem }
    }
    // Created once. It captures only selectedIndexState, which is also remembered once, so it
    // always writes to the same state.
    val onIndexChange: (Int) -> Unit = remember {
        { index: Int ->
            index.onSelectedIndexChanged(selectedIndexState)
        }
    }

    // getOrNull gives null when the stored index is past the end. For example, if the list shrinks
    // from 3 items to 1, the state still holds 2 until the effect runs, and the heading shows an
    // empty title for that frame.
    val selectedUid = accountsInfo.accounts.getOrNull(selectedIndexOf(selectedIndexState))?.accountSliderHeading
    Column(modifier = modifier) {
        // The slider is positioned from the model's index, not the local state, and its
        // centered-item callback writes the local state. A chosen item is mapped back to its
        // account by equality with sliderItem; the first match wins, and an item with no match
        // calls nothing.
        DsProfileAccountsSlider(
            size = size,
            accounts = sliderItems,
            currentIndex = selectedIndex,
            onCenteredItemChange = onIndexChange,
            onAccountChoose = { item ->
                accountsInfo.accounts.firstOrNull { it.sliderItem == item }?.let { onAccountChoose(it.accountSliderHeading) }
            },
            onAddAccountChoose = onAddNewAccount,
        )

        if (shouldShowSkeleton(sliderItems)) {
            headingSkeleton()
        } else {
            // A heading that is not equal to the previous one starts the cross-fade; the lambda
            // receives the heading being shown or faded out.
            AnimatedContent(
                targetState = selectedUid,
                transitionSpec = { contentTransform(this) },
            ) { uid ->
                Column {
                    // A null heading still renders, with an empty title and no subtitle or
                    // description.
                    val models = uid?.title ?: ""
                    val status = uid?.status
                    val description = uid?.description
                    DsHeading(
                        title = models,
                        // Only a long press reports the selection; a plain tap does nothing.
                        modifier = Modifier
                            .combinedClickable(
                                onLongClickLabel = label,
                                onLongClick = {
                                    onAccountSelected?.invoke(uid)
                                },
                                onClick = {},
                            )
                            .clearAndSetSemantics {
                                // clearAndSetSemantics replaces the semantics of this node and its
                                // descendants with only the title text, the heading role and this
                                // test tag.
                                text = AnnotatedString(models)
                                heading()
                                testTag = "CURRENT_PROFILE_NAME"
                            },
                        subtitle = status,
                        size = size.headingSize,
                        align = DsHeading.Align.Center,
                        titleMaxLines = 2,
                        titleOverflow = TextOverflow.Ellipsis,
                    )
                    // When the description is null, the status line is left out entirely rather
                    // than rendered empty.
                    if (description != null) {
                        AccountStatus(
                            text = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = DsTheme2.spacing.contentPadding)
                                .semantics { heading() }
                                .testTag("ACCOUNT_STATUS"),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown in place of the animated heading, while the slider still renders above it.
 */
@Composable
private fun headingSkeleton() {
    Skeleton(profileSelectorSkeleton)
}

@Composable
private fun AccountStatus(
        text: String,
        modifier: Modifier = Modifier,
) {
    // Centered secondary-colored text, limited to 3 lines.
    Text(
            modifier = modifier,
            text = text,
            color = DsTheme2.colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = DsTheme2.typography.bodySmall,
    )
}

/**
 * Default value of LocalAccountsMap; LocalAccountsMapFallback uses the matching function below.
 */
private fun createEmptyStateMap(): Map<String, StateFlow<*>> = emptyMap()

private fun createEmptyFallbackMap(): Map<String, StateFlow<*>> = emptyMap()
