/*
 * Shows a full-area status view in one of five states: a progress bar, an empty placeholder, or an
 * error panel for no network, an outdated app or an unknown error. Every state change goes through
 * setState, which records the state, makes the view visible and toggles each child for that state.
 * The error branches of setState also rewrite the texts and the primary button's click handler.
 * showError maps a throwable to a state and reports the shown title to analytics. The
 * builder-style setters return the view itself, so the empty-state text, icon, button and retry
 * action can be chained.
 */
package com.lanvivan.core.ui.view.loader

import accessibility.setButtonRole
import accessibility.setHeading
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setInitiallyHidden
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import dagger.hilt.android.AndroidEntryPoint
import app.error2.GoneException
import javax.inject.Inject
import navigation.Router
import app.reader.progress.isNetworkError
import paywall.PaywallRouter
import app.platform.IntentResolver
import errors.reportUnexpected as handleUnhandledState
import com.lanvivan.core.tanker.R as TankerR

@AndroidEntryPoint
class LoaderView(
    context: Context,
    attrs: AttributeSet? = null,
) : InjectableLoaderView(context, attrs), LoaderStateListener {

    /**
     * Read only inside retry, which runs from a click on the secondary error button.
     */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var destinations: PaywallRouter

    /**
     * Runs when the primary error button is clicked in NO_NETWORK or UNKNOWN_ERROR; it does
     * nothing until withRetryAction replaces it.
     */
    private var action: () -> Unit = {}

    /**
     * Each child is looked up once on first access, without synchronization. The lookup depends on
     * inflate in init having run; otherwise findViewById returns null and the cast throws.
     */
    private val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_bar) as ProgressBar }

    private val emptyContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.empty_container) as ViewGroup }

    private val iconEmpty by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.icon_empty) as ImageView }

    private val textViewEmptyTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_empty_title) as TextView }

    private val textViewEmptySubtitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_empty_subtitle) as TextView }

    private val errorImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_image) as ImageView }

    private val updateImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.update_image) as ImageView }

    private val errorTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_title) as TextView }

    private val errorSubtitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_subtitle) as TextView }

    private val errorPrimaryButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_primary_button) as TextView }

    private val errorSecondaryButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_secondary_button) as TextView }

    private val errorContainer by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.error_container) as ViewGroup }

    private val button by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.button) as Button }

    private val ghostFace by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.ghost_face) as ImageView }

    /**
     * Kept so retry can pick the secondary button's destination at click time.
     */
    private var state = State.LOADING

    init {
        // Must precede setState, because setState touches the lazily found children.
        inflate(context, R.layout.view_loader_empty_error, this)
        setState(state)
        progressBar.setInitiallyHidden()
        // The handler reads state when clicked, not when it is attached, so it follows whatever
        // state is current then.
        errorSecondaryButton.setOnClickListener { retry() }
        initButtonStyles()
    }

    private fun initButtonStyles() {
        errorSecondaryButton.setButtonRole()
        errorPrimaryButton.setButtonRole()
        errorTitle.setHeading()
    }

    private fun openAppStore() = IntentResolver.openOwnAppInStore(context)

    // The secondary error button opens offline books when there is no network,
    // otherwise it leads to the error report screen.
    private fun retry() = when (state) {
        // With no network, the user is sent to books whose download status is DOWNLOADED.
        State.NO_NETWORK -> router.navigateTo(
            destinations.observeDownloadStatus(
                MixedBooksRepository.DownloadStatus.DOWNLOADED
            )
        )
        State.UNKNOWN_ERROR -> router.navigateTo(destinations.paywall)
        else -> handleUnhandledState()
    }

    private fun setState(value: State) {
        state = value
        // Called on every switch, so a view made GONE by showLoading becomes visible again at the
        // next state change.
        show()
        progressBar.setVisible(value == State.LOADING)
        emptyContainer.setVisible(value == State.NO_DATA)
        // For example, APP_OUTDATED shows the error container with the update image, but hides the
        // error image and the secondary button.
        errorContainer.setVisible(value == State.NO_NETWORK || value == State.UNKNOWN_ERROR || value == State.APP_OUTDATED)
        errorImage.setVisible(value == State.NO_NETWORK || value == State.UNKNOWN_ERROR)
        updateImage.setVisible(value == State.APP_OUTDATED)
        errorSecondaryButton.setVisible(value == State.NO_NETWORK || value == State.UNKNOWN_ERROR)
        // Texts and handlers are set only for the error states, so switching to LOADING or NO_DATA
        // leaves the last error texts in the hidden container.
        if (value == State.NO_NETWORK) {
            errorTitle.setText(TankerR.string.error_screen_no_network_title)
            errorSubtitle.setText(TankerR.string.error_screen_no_network_subtitle)
            errorSecondaryButton.setText(TankerR.string.explore_offline_books)
            errorPrimaryButton.setOnClickListener { action.invoke() }
            errorPrimaryButton.setText(TankerR.string.error_screen_refresh)
        }
        if (value == State.UNKNOWN_ERROR) {
            errorTitle.setText(TankerR.string.something_went_wrong)
            errorSubtitle.setText(TankerR.string.text_try_again)
            errorSecondaryButton.setText(TankerR.string.report_error)
            errorPrimaryButton.setText(TankerR.string.error_screen_refresh)
            errorPrimaryButton.setOnClickListener { action.invoke() }
        }
        // This replaces the primary handler with the store link; a later NO_NETWORK or
        // UNKNOWN_ERROR puts the retry handler back.
        if (value == State.APP_OUTDATED) {
            errorTitle.setText(TankerR.string.time_to_update_app)
            errorSubtitle.setText(TankerR.string.use_new_version)
            errorPrimaryButton.setText(TankerR.string.error_screen_update_app)
            errorPrimaryButton.setOnClickListener { openAppStore() }
        }
    }

    fun withRetryAction(action: () -> Unit) = this.apply {
        // The stored action first switches the view to LOADING through hideLoader and then runs
        // the caller's action, so the progress bar shows while the retry runs.
        this@LoaderView.action = { hideLoader();action() }
    }

    fun showGhostFace() = this.also {
        ghostFace.show()
        iconEmpty.hide()
    }

    override fun showError(throwable: Throwable) {
        // The network check comes first, so a GoneException that also counts as a network error
        // maps to NO_NETWORK.
        val state = when {
            throwable.isNetworkError -> State.NO_NETWORK
            else -> if (throwable is GoneException) State.APP_OUTDATED else State.UNKNOWN_ERROR
        }
        setState(state)
        // Reads errorTitle after setState, so analytics receives the title text of the state just
        // chosen.
        AppAnalytics.instance.trackErrorShown(errorTitle.text.toString(), throwable.message, false)
    }

    override fun showLoading() {
        this.visibility = GONE
    }

    override fun hideLoader() {
        setState(State.LOADING)
    }

    override fun showContent() {
        setState(State.NO_DATA)
    }

    fun setupUnknownError(showErrorSecondaryButton: Boolean, ) {
        setState(State.UNKNOWN_ERROR)
        // Overrides the secondary button visibility that setState has just applied.
        errorSecondaryButton.visibility = if (showErrorSecondaryButton) View.VISIBLE else View.GONE
    }

    private enum class State {
        LOADING, NO_DATA, NO_NETWORK, APP_OUTDATED, UNKNOWN_ERROR,
    }

    fun withButton(textRes: Int, clickListener: OnClickListener) = setButton(
        resources.getString(textRes),
        clickListener
    )

    fun setButton(text: String?, clickListener: OnClickListener) = this.also {
        // Null or empty text hides the button, but the click listener is still attached.
        button.setVisible(!text.isNullOrEmpty())
        button.text = text
        button.setOnClickListener(clickListener)
    }

    /**
     * The empty icon and ghostFace exclude each other; whichever of setEmptyIcon and showGhostFace
     * is called last decides which one shows.
     */
    fun setEmptyIcon(iconDrawableRes: Int) = this.also {
        iconEmpty.setImageResource(iconDrawableRes)
        iconEmpty.show()
        ghostFace.hide()
    }

    fun setEmptySubtitleRes(textRes: Int) =
        setEmptySubtitle(resources.getString(textRes))

    fun setEmptySubtitle(text: String?) = this.also {
        // A null or empty subtitle collapses the view instead of leaving a blank line.
        textViewEmptySubtitle.setVisible(!text.isNullOrEmpty())
        textViewEmptySubtitle.text = text
    }

    fun setEmptyTitleRes(textRes: Int) =
        setEmptyTitle(resources.getString(textRes))

    fun setEmptyTitle(text: String?) = this.also {
        // Follows the same rule as the subtitle: a missing or empty title hides the view.
        textViewEmptyTitle.setVisible(!text.isNullOrEmpty())
        textViewEmptyTitle.text = text
    }
}
