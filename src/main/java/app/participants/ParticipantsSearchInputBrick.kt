/*
 * Shows a search field whose text becomes a query in queryFlow, along with a progress indicator
 * and a clear button. Whenever either control's visibility changes, the input's end padding is
 * recomputed so the text does not run under them. The hint comes from Params when it is given.
 * Otherwise, once the brick is attached, it follows the current organization: the default
 * organization id gets the plain hint and any other id gets the corporate one.
 */
package app.participants

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import organization.GetCurrentOrganizationUseCase
import app.ui.util.doOnTextChanged
import app.ui.util.dpToPx
import app.view.setOnSuspendClickListener
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.PersonalUserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ParticipantsSearchInputBrick @Inject constructor(
    activity: Activity,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val params: Params,
) : Brick() {

    /**
     * Null while the text is blank, otherwise the trimmed text, so "  anna " gives "anna".
     */
    val queryFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private val view: View = inflate(
        activity,
        R.layout.msg_chat_participants_search_input
    )
    private val input: EditText = view.findViewById<EditText>(R.id.input)!!
    private val progress: View = view.findViewById<View>(R.id.progress)!!
    private val clearButton: View = view.findViewById<View>(R.id.clear)!!

    init {
        // Any change in the text sets the clear button's visibility and the query together.
        input.doOnTextChanged { _, text ->
            if (text.isNullOrBlank()) {
                isClearButtonVisible = false
                queryFlow.value = null
            } else {
                isClearButtonVisible = true
                queryFlow.value = text.trim().toString()
            }
        }
        // Clearing the text fires the listener above, which hides this button and sets the query
        // to null.
        clearButton.setOnSuspendClickListener {
            input.text.clear()
        }
    }

    override fun getView() = view

    /**
     * The hint is set on attach because the organization flow is collected in the brick scope.
     */
    override fun onBrickAttach() {
        super.onBrickAttach()
        updateHint()
    }

    /**
     * The setter also updates the padding, so the visibility must be changed through this
     * property.
     */
    private var isClearButtonVisible: Boolean
        get() = clearButton.isVisible
        set(value) {
            clearButton.isVisible = value
            updateInputPadding()
        }

    var isProgressVisible: Boolean
        get() = progress.isVisible
        set(value) {
            progress.isVisible = value
            updateInputPadding()
        }

    data class Params(
        @StringRes val hintRes: Int? = null
    )

    /**
     * A fixed hintRes skips the organization lookup entirely.
     */
    private fun updateHint() {
        val hintRes = params.hintRes
        if (hintRes != null) {
            input.hint = input.resources.getString(hintRes)
        } else {
            getCurrentOrganizationUseCase.observe(Unit)
                .onEach {
                    input.hint = input.resources.getString(
                        if (it == PersonalUserData.Organization.DEFAULT_ID) R.string.msg_chat_members_search_hint
                        else R.string.msg_chat_members_search_hint_corporate
                    )
                }.launchIn(getBrickScope())
        }
    }

    /**
     * If either control is visible, the end padding is set to sidePadding; otherwise it is 0.
     */
    private fun updateInputPadding() {
        // The controls stand at the input's end, so only its end padding changes.
        input.setPaddingRelative(
            input.paddingStart, input.paddingTop,
            if (isProgressVisible || isClearButtonVisible) sidePadding else 0,
            input.paddingBottom
        )
    }

    companion object {
        // Leaves room for the progress indicator and the clear button.
        private val sidePadding = dpToPx(66)
    }
}
