/*
 * Draws the blocked-users top bar and bottom bar together and clicks them through semantics
 * actions. It checks that each click reaches the handler as the expected action, in order. show
 * creates a fresh activity on each call. click finds a text and climbs to its nearest clickable
 * ancestor. The checks cover the edit button, the cancel button when selectAll is true, and the
 * lack of an edit button for the empty state.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
import blockedusers.BlockedUsersUiState
import com.yx360.design.BrandTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BlockedUsersBarsTest {

    /**
     * Depth-first search of the view tree for the first ViewRootForTest; null when no Compose host
     * is attached.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of this node and all of its descendants in the unmerged tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Each call builds a new activity, so nodes from earlier calls belong to other compositions;
     * the bottom bar is always drawn with selected = true.
     */
    private fun show(state: BlockedUsersUiState, actions: MutableList<BlockedUsersUiAction>): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                Column {
                    BlockedUsersTopBar(state, { actions += it })
                    BlockedUsersBottomBar(selected = true, actionHandler = { actions += it })
                }
            }
        }
        // Runs the main looper so composition finishes before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /**
     * Exact text match on the first matching node, then climbs parents to the first node with
     * OnClick; throws NoSuchElementException if either search fails.
     */
    private fun List<SemanticsNode>.click(text: String) =
        first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun editCancelAndBottomActionsReachTheHandler() {
        val actions = mutableListOf<BlockedUsersUiAction>()
        // One blocked user, selectAll false, nothing selected: the assertion below expects the top
        // button to read "Edit" in this state.
        show(BlockedUsersUiState.Loaded(listOf("u1"), selectAll = false, selectedUsersIds = emptySet()), actions).run {
            click("Edit")
            click("Unblock")
            click("Select all")
            // The back icon has no text, so it is found by test tag; single() fails if no node or
            // more than one node has that tag.
            single { it.config.getOrNull(SemanticsProperties.TestTag) == "TOP_BAR_SLOT_ICON" }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The four actions arrive in click order, one per click, with nothing extra.
        assertEquals(
            listOf(
                BlockedUsersUiAction.EditClicked,
                BlockedUsersUiAction.UnblockClicked,
                BlockedUsersUiAction.SelectAllClicked,
                BlockedUsersUiAction.NavigateBackClicked,
            ),
            actions,
        )

        // While editing the same button cancels; with no list there is nothing to edit.
        actions.clear()
        // Same list but with selectAll = true; the top button is expected to read "Cancel".
        show(BlockedUsersUiState.Loaded(listOf("u1"), selectAll = true, selectedUsersIds = emptySet()), actions).click("Cancel")
        assertEquals(listOf<BlockedUsersUiAction>(BlockedUsersUiAction.CancelEditingClicked), actions)
        // Empty state with a throwaway action list, since only the drawn texts are checked.
        val empty = show(BlockedUsersUiState.Empty, mutableListOf())
        // No node carries the text "Edit".
        assertFalse(empty.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Edit" } })
    }
}
