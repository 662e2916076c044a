/*
 * Shows a full-size overlay in one of four states: a loading spinner, an empty placeholder, or an
 * error panel worded as either a connection problem or a server error. Taps are reported to
 * callers through Rx subjects. Every state change goes through setState, which makes the view
 * visible, toggles the three child containers and sets the error text. showError keeps the
 * throwable so that a tap on the server-error panel can pass it once to onServerError handlers. A
 * tap on the no-connection panel switches back to loading and fires the onRetryClick handlers.
 */
package com.lanvivan.app.views.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.R
import app.analytics8.AnalyticsLogger
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.isUnknownError
import com.lanvivan.common.android.onClick
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.setupProgress
import com.lanvivan.common.android.show
import com.lanvivan.common.unexpectedState
import rx.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode

class LoaderView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LoaderContract {

    enum class State {
        LOADING, NO_DATA, NO_INTERNET, SERVER_ERROR
    }

    private val noInternetMessageRes = R.string.text_no_network

    private val errorMessageRes = R.string.error_unexpected

    /**
     * Set by showError and cleared after the first tap in SERVER_ERROR, so further taps emit
     * nothing until another error is shown.
     */
    private var pendingError: Throwable? = null

    // true means the error is shown as a server error, false as a connection problem
    private val serverErrorPredicate: (Throwable) -> Boolean = { isUnknownError(it) }

    private val stateSubjects: MutableMap<State, PublishSubject<Boolean>> = mutableMapOf()

    /**
     * Because PublishSubject does not replay, subscribers only receive taps made after they
     * subscribe.
     */
    private val emptyClickSubject: PublishSubject<Unit> by lazy(LazyThreadSafetyMode.NONE) { PublishSubject.create<Unit>() }

    private val retryClickSubject: PublishSubject<Unit> by lazy(LazyThreadSafetyMode.NONE) { PublishSubject.create<Unit>() }

    private val serverErrorSubject: PublishSubject<Throwable> by lazy(LazyThreadSafetyMode.NONE) { PublishSubject.create<Throwable>() }

    private val progressBar: ProgressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_bar) as ProgressBar }

    private val emptyContainer: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.empty_container) as ViewGroup }

    private val iconEmpty: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.icon_empty) as ImageView }

    private val imageEmpty: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image_empty) as ImageView }

    private val textViewEmpty: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_empty) as TextView }

    private val textViewError: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_loader_error) as TextView }

    private val errorContainer: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_container) as ViewGroup }

    /**
     * Starts as LOADING, so the setState(LOADING) call in init sees no change of state.
     */
    private var state = State.LOADING

    init {
        // The layout must be inflated before setState runs, because the lazy child lookups resolve
        // through findViewById.
        View.inflate(context, R.layout.view_loader_empty_error, this)

        setState(State.LOADING)

        progressBar.setupProgress()

        onClick(R.id.emotion_container) {
            emptyClickSubject.onNext(Unit)
        }

        // The error container is visible only in NO_INTERNET and SERVER_ERROR, so a tap in any
        // other state falls through to unexpectedState().
        onClick(R.id.error_container) {
            when(state) {
                State.NO_INTERNET -> {
                    // The spinner is shown before retry handlers run, so a handler that
                    // synchronously calls showError or showEmpty leaves its own state in place.
                    showLoading()
                    retryClickSubject.onNext(Unit)
                }
                State.SERVER_ERROR -> {
                    pendingError?.also {
                        serverErrorSubject.onNext(it)
                    }
                    pendingError = null
                }
                else -> unexpectedState()
            }
        }
    }

    private fun setState(state: State) {
        // This is compared before this.state is overwritten, so the false notification goes to the
        // old state's subject.
        val shouldUpdateStateSubscribers = this.state != state

        if (shouldUpdateStateSubscribers) {
            stateSubjects[this.state]?.onNext(false)
        }

        this.state = state

        // Every state change makes the view visible again, which undoes a previous hide().
        show()
        progressBar.setVisible(isVisible = state == State.LOADING)
        emptyContainer.setVisible(state == State.NO_DATA)
        errorContainer.setVisible(isVisible = state == State.NO_INTERNET || state == State.SERVER_ERROR)

        // LOADING and NO_DATA leave textViewError untouched because its container is hidden in
        // those states.
        if (state == State.NO_INTERNET)
            textViewError.setText(noInternetMessageRes)

        if (state == State.SERVER_ERROR)
            textViewError.setText(errorMessageRes)

        if (shouldUpdateStateSubscribers) {
            stateSubjects[this.state]?.onNext(true)
        }
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        pendingError = throwable
        // When the predicate returns true the state is SERVER_ERROR with the unexpected-error
        // text; otherwise it is NO_INTERNET with the no-network text.
        setState(
            if (serverErrorPredicate(throwable)) State.SERVER_ERROR
            else State.NO_INTERNET
        )
        // This reads the text that setState has just written, so the logged message is one of the
        // two fixed strings, with the throwable's own message passed separately.
        val errorMessage = textViewError.text.toString()
        AnalyticsLogger.logError(errorMessage, throwable.message, false)
    }

    override fun showLoading() {
        setState(State.LOADING)
    }

    override fun showEmpty() {
        setState(State.NO_DATA)
    }

    fun onEmptyClick(action: () -> Unit): LoaderView {
        // Each call adds another subscription, so calling it twice runs both actions on every tap.
        emptyClickSubject.subscribe { action() }
        return this
    }

    fun onRetryClick(action: () -> Unit): LoaderView {
        retryClickSubject.subscribe { action() }
        return this
    }

    fun onServerError(action: (Throwable) -> Unit): LoaderView {
        serverErrorSubject.subscribe { action(it) }
        return this
    }

    /**
     * setEmptyIcon and setEmptyImage hide each other's view, so whichever is called last decides
     * which image is shown.
     */
    fun setEmptyIcon(@DrawableRes iconDrawableRes: Int): LoaderView {
        iconEmpty.setImageResource(iconDrawableRes)
        iconEmpty.show()
        imageEmpty.hide()
        return this
    }

    fun setEmptyImage(@DrawableRes iconDrawableRes: Int): LoaderView {
        imageEmpty.setImageResource(iconDrawableRes)
        imageEmpty.show()
        iconEmpty.hide()
        return this
    }

    fun setEmptyTextRes(@StringRes textRes: Int): LoaderView =
        setEmptyText(resources.getString(textRes))

    fun setEmptyText(text: String?): LoaderView {
        // A null or empty text hides the view instead of leaving a blank line.
        textViewEmpty.setVisible(!text.isNullOrEmpty())
        textViewEmpty.text = text
        return this
    }
}
