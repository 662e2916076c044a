package plus.panel.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for the subscription SDK's panel manager (the maker's panel service, which no
 * registry serves and whose panel sections stand nowhere in the tree). No user is signed in to
 * the SDK, so there is no panel to load: loading ends in an error and the view stays empty.
 */
class NoUserPlusPanelViewManager(context: Context) : PlusPanelViewManager {

    private val mutableState = MutableStateFlow<LoadState>(LoadState.Initial)

    private val panelView: View = FrameLayout(context)

    override fun getState(): StateFlow<LoadState> = mutableState

    override fun getView(): View = panelView

    override suspend fun loadPanel() {
        mutableState.value = LoadState.Error("no user signed in to the plus SDK", null)
    }
}
