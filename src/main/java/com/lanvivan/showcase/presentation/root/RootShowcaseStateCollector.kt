/*
 * Routes each action taken from the view model's action flow to the matching view model method,
 * one branch per Action subtype. The when must stay exhaustive, so every new Action subtype needs
 * a branch here.
 */
package com.lanvivan.showcase.presentation.root

import com.lanvivan.showcase.presentation.root.RootShowcaseViewModel.Action

import kotlinx.coroutines.flow.FlowCollector

internal class RootShowcaseStateCollector(private val viewModel: RootShowcaseViewModel) :
    FlowCollector<Action> {
    override suspend fun emit(value: Action): Unit = when (value) {
        is Action.LoadRootShowcases -> viewModel.reloadRootShowcases()
        is Action.SetScreenState -> viewModel.updateScreenState(value.rootScreenState)
        is Action.NavigateAction.SearchScreen -> viewModel.openSearch()
        is Action.NavigateAction.SupportChatScreen -> viewModel.openSupportChat()
        is Action.NavigateAction.OfflineBooks -> viewModel.openOfflineBooks()
        is Action.ResetStartIndex -> viewModel.onResetStartIndex()
    }
}
