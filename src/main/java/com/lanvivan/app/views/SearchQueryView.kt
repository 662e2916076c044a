/*
 * A search bar that turns edits, IME actions and taps on its clear and back icons into calls on an
 * optional Listener. Every text change, whether typed, set through text or caused by clearing,
 * passes through notifyTextChanged, which refreshes the clear button and forwards the query.
 * Loading state and whether the field is empty together decide the clear button. setFocused pairs
 * cursor visibility with showing or hiding the keyboard.
 */
package com.lanvivan.app.views

import a11y.setButtonRole
import a11y.setDescription
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import com.lanvivan.R
import com.lanvivan.core.ui.utils.applyThemeTint
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hideKeyboard
import androidx.core.view.isVisible
import com.lanvivan.core.ui.utils.requestFocusAndShowKeyboard
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.core.ui.utils.viewBindingProperty
import databinding.ViewQuerySearchBinding
import app.platform.DeviceInfo

class SearchQueryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val binding by viewBindingProperty(ViewQuerySearchBinding::inflate)

    /**
     * Listeners are wired in init, before any caller can set listener, so events that arrive while
     * it is null reach no one.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        with(binding) {
            progressBar.applyThemeTint()

            inputSearch.setOnClickListener { setFocused(true) }
            inputSearch.addTextChangedListener(
                afterTextChanged = { notifyTextChanged() },
            )
            inputSearch.setOnEditorActionListener { _, actionId, _ ->
                submitQuery(actionId)
            }

            imgClearInput.setOnClickListener { clearInput() }
            imgArrowBack.setOnClickListener { notifyBackPressed() }
        }
        setupViews()

        setBackgroundColor(context.getThemeAttrData(R.attr.appBarColor))

        // On Onyx devices a separator drawable is laid over the bar as its foreground.
        if (DeviceInfo.isOnyxDevice()) foreground = context.getDrawable(R.drawable.background_rect_on9_separator_todo)
    }

    var listener: Listener? = null

    /**
     * Setting text fires the text watcher, so the listener receives onQueryTextChanged with the
     * new value, just as it does for typing.
     */
    var text: String
        get() = binding.inputSearch.text.toString()
        set(text) = binding.inputSearch.setText(text)

    /**
     * The clear icon is shown only while there is text and the progress bar is hidden, so the
     * progress bar always takes its place during loading.
     */
    private fun updateClearButtonVisibility() {
        binding.imgClearInput.setVisibilityAnimatedWithDefaults(
            binding.inputSearch.text.isNotEmpty() && !binding.progressBar.isVisible
        )
    }

    private fun notifyBackPressed() {
        listener?.onBackPressed()
    }

    private fun clearInput() {
        eraseQuery()
        // Clearing also triggers notifyTextChanged, so the listener sees an empty query before
        // focus returns to the field.
        binding.inputSearch.setText("")
        setFocused(true)
        updateClearButtonVisibility()
    }

    /**
     * Returns true only for search, next and done, which marks them as consumed; any other action
     * returns false and falls to the EditText's default handling.
     */
    private fun submitQuery(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
        ) {
            setFocused(false)
            listener?.onQuerySubmitted(binding.inputSearch.text.toString())
            return true
        } else {
            return false
        }
    }

    private fun notifyTextChanged() {
        updateClearButtonVisibility()
        listener?.onQueryTextChanged(binding.inputSearch.text.toString())
    }

    private fun setupViews() {
        with(binding) {
            imgArrowBack.setButtonRole()
            inputSearch.setDescription(resources.getString(R.string.enter_search_request))
            imgClearInput.setButtonRole()
        }
    }

    fun setFocused(isFocused: Boolean) {
        with(binding) {
            if (isFocused) {
                inputSearch.isCursorVisible = true
                inputSearch.requestFocusAndShowKeyboard()
            } else {
                inputSearch.isCursorVisible = false
                inputSearch.hideKeyboard()
            }
        }
    }

    /** Shows the progress in place of the clear button while a search runs. */
    fun setLoading(show: Boolean) {
        // The progress visibility must change first, because updateClearButtonVisibility reads it
        // to decide the clear icon.
        binding.progressBar.isVisible = show
        updateClearButtonVisibility()
    }

    fun setHint(@StringRes hint: Int) {
        binding.inputSearch.setHint(hint)
    }

    interface Listener {

        fun onQueryTextChanged(query: String)

        fun onQuerySubmitted(query: String)

        fun onBackPressed()

    }
}
