/*
 * Draws a section header over a RecyclerView and makes its trailing text tappable by attaching a
 * SectionHeaderDecoration and an EdgeTapListener that both receive the same bounds Rect, which the
 * decoration rewrites on every draw. Two flows from the AddParticipantButton2 drive it: the
 * visible flow toggles the trailing text and the listener together, and the title flow sets the
 * trailing text. Each update invalidates the RecyclerView so the decoration redraws. Collection
 * runs in a scope created here, and detach must be called to stop it and unhook both objects.
 */
package app.participants

import android.graphics.Rect
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import com.yandex.messaging.ui.chatinfo.participants.button.AddParticipantButton2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ButtonSectionController(
    private val recyclerView: RecyclerView,
    private val sectionViewType: Int,
    coroutineScopes: ScopeProvider,
    private val buttonBehaviour: AddParticipantButton2,
    typefaceProvider: FontProvider,
    isInMySection: (RecyclerView.ViewHolder) -> Boolean,
) {

    private val bounds = Rect()
    private val decoration = SectionHeaderDecoration(
        recyclerView.context,
        sectionViewType,
        typefaceProvider,
        bounds,
        isInMySection,
    )
    private val overlay = EdgeTapListener(recyclerView.context, bounds) { onButtonClick() }
    private val scope = coroutineScopes.createScope(true)

    /**
     * Before the first visibility value arrives, onStart hides the trailing text and disables
     * tapping, so nothing tappable shows while the flow has not yet emitted.
     */
    init {
        recyclerView.addItemDecoration(decoration)
        recyclerView.addOnItemTouchListener(overlay)
        (buttonBehaviour.visibleFlow as Flow<Boolean>)
            .onStart { updateButtonVisibility(false) }
            .onEach(::updateButtonVisibility)
            .launchIn(scope)
        (buttonBehaviour.titleFlow as Flow<Int>)
            .onEach(::updateButtonText)
            .launchIn(scope)
    }

    private fun updateButtonText(@StringRes textRes: Int) {
        decoration.setHeaderTextRes(textRes)
        recyclerView.invalidate()
    }

    private fun updateButtonVisibility(isVisible: Boolean) {
        decoration.setShowTrailingText(isVisible)
        overlay.setEnabled(isVisible)
        recyclerView.invalidate()
    }

    private fun onButtonClick() {
        buttonBehaviour.onClick()
    }

    /**
     * Cancels the button flows and removes the decoration and touch listener from [recyclerView].
     * Must be called to clean up resources
     */
    fun detach() {
        scope.coroutineContext.cancel()
        recyclerView.removeItemDecoration(decoration)
        recyclerView.removeOnItemTouchListener(overlay)
    }

    companion object {
        const val HEIGHT_DP = 56
    }
}
