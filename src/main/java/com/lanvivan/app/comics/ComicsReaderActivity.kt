/*
 * Hosts a ComicsReaderFragment for one comic and lays reader controls over it: a sliding
 * navigation bar, a buy-Plus button, a menu button, add and download bubbles, a download progress
 * panel and a manga onboarding view. State from ComicsViewModel is drawn in renderViewState,
 * one-shot actions arrive in handleEvent, and user choices go back to the view model. The fragment
 * drives the controls through callbacks set in onCreate: UI toggles set navigationVisible and
 * trigger a re-render, and the view-ready callback inflates the bubble views that
 * updateDownloadProgress later uses. Download progress comes from an Rx subscription to
 * DownloadStatusNotifier, held in progressSubscription and released in onDestroy. IntentBuilder
 * decides whether a comic opens here or on the Plus paywall.
 */
package com.lanvivan.app.comics

import com.lanvivan.app.CalteLinContentActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.activity.viewModels
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import animation.AnimatorUtils
import cache.ComicsPageCache
import com.lanvivan.R
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.comics.ComicsViewModel.Action as Event
import com.lanvivan.app.comics.ComicsViewModel.ViewState
import com.lanvivan.app.series.SeriesExitHandler
import com.lanvivan.app.views.AddItemView
import com.lanvivan.app.views.MangaOnboardingView
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.feature.showPlusRequiredFeatureInfoDialog
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder.ComicReaderScreenItem
import com.lanvivan.core.ui.dialogs.menu.ComicMenuOptions
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.LayoutCallbacks
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.databinding.ActivityComicsReaderBinding
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.injection.subscriptionManager
import com.lanvivan.reader.comics.ui.ComicsReaderFragment
import com.lanvivan.utils.BookshelfPickerSheet
import com.lanvivan.utils.ErrorToasts
import com.lanvivan.utils.ImpressionEditor
import util.select
import dagger.hilt.android.AndroidEntryPoint
import dialogs.FinishRequest
import dialogs.FinishRequestDialog
import app.download4.DownloadBookDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import app.book.model.Comicbook
import app.book.model.Impression
import app.book.model.isPurchased
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.sharing.ShareDialogLauncher
import com.lanvivan.core.ui.toast.Toasts

@AndroidEntryPoint
public class ComicsReaderActivity : ComicsReaderBaseActivity() {
    /**
     * This field and the next three are assigned only in inflateBubbleViews, which runs from the
     * fragment's view-ready callback; updateDownloadProgress reads all four, so a progress update
     * before that callback would hit uninitialized lateinit fields.
     */
    private lateinit var buttonAddBubble: Button

    private lateinit var buttonDownloadBubble: Button

    private lateinit var addItemViewDownload: AddItemView

    private lateinit var textViewDownloadProgress: TextView

    private val binding: ActivityComicsReaderBinding by viewBindingDelegate(ActivityComicsReaderBinding::inflate)

    private var progressSubscription: Subscription? = null

    private var isWindowFocusable: Boolean = false

    private var toolbarEnabled: Boolean = false

    private lateinit var readerFragment: ComicsReaderFragment

    private lateinit var slideDownAnimator: Animator

    private lateinit var slideUpAnimator: Animator

    private var openDialog: Dialog? = null

    /**
     * Returns isWindowFocusable, which starts false and is not reassigned anywhere in this class.
     */
    public override fun isSessionRequired(): Boolean =
        isWindowFocusable

    public override fun isMiniPanelEnabled(): Boolean =
        toolbarEnabled

    /**
     * The comic's uuid from the view model serves as the screen name.
     */
    public override val screenName: String?
        get() = viewModel.comicbookUuid

    /**
     * The navigation bar visibility last reported by the fragment's UI toggle; renderViewState
     * compares it with the bar's actual visibility to decide whether to animate.
     */
    private var navigationVisible: Boolean = false

    /**
     * Becomes true in prepareNavigationAnimations; until then the two lateinit animators do not
     * exist, so renderViewState must not touch them.
     */
    private var navigationReady: Boolean = false

    @Inject
    public lateinit var shareManager: ShareDialogLauncher

    public val bookKey: String
        get() = viewModel.comicbookUuid

    override val viewModel: ComicsViewModel by viewModels()

    private val viewState: ViewState
        get() = viewModel.viewState

    /**
     * With volume-key page turning enabled, the fragment sees key events first, and an event it
     * consumes never reaches the normal dispatch (for example, volume handling). Otherwise the
     * result of the normal dispatch is returned unchanged.
     */
    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (::readerFragment.isInitialized && ReaderPreferences.isTurnPageByVolumeKeys) {
            val handledByFragment = readerFragment.onKeyEvent(event)
            if (handledByFragment) {
                return true
            }
        }
        val handled = super.dispatchKeyEvent(event)
        if (!handled) {
            return false
        }
        return true
    }

    /**
     * The view model is told on every finish call, including those made from the finish dialog,
     * activity results and the full-screen reader callback.
     */
    override fun finish() {
        super.finish()
        viewModel.onReaderClosed()
    }

    /**
     * An animation starts only when the wanted visibility differs from the real one and the
     * animators are built; the isRunning check keeps a repeated render from restarting an
     * animation already under way.
     */
    override fun renderViewState(viewState: ViewState) {
        val navigationContainer: RelativeLayout = binding.navigationContainer
        if (navigationVisible != ViewUtils.isVisible(navigationContainer) && navigationReady) {
            val animator: Animator = navigationVisible.select(slideDownAnimator, slideUpAnimator)
            if (!animator.isRunning) {
                animator.start()
            }
        }
        val subscriptionContainer: FrameLayout = binding.subscriptionContainer
        ViewUtils.setVisible(subscriptionContainer, viewState.showBuyPlusButton)
        val buttonMenu: FloatingActionButton = binding.buttonMenu
        ViewUtils.setVisible(buttonMenu, viewState.comicbook != null)
        val comicbook: Comicbook? = viewState.comicbook
        if (comicbook != null) {
            // Null when the notifier has no status for the comic; the bubbles then keep their
            // current state until the subscription below emits.
            val progress: Int? = DownloadStatusNotifier.currentProgress(comicbook)
            if (progress != null) {
                updateDownloadProgress(progress.toInt())
            }
        }
        // Safe to call on every render because subscribeDownloadProgress creates a subscription
        // only when none is live.
        subscribeDownloadProgress()
    }

    /**
     * The when covers every Action subtype, so a new action added to the view model makes this
     * fail to compile until it is handled here.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowError -> {
                Toasts.show(this, event.throwable)
            }
            is Event.ShowPlusRequiredForChildAccount -> {
                showPlusRequiredFeatureInfoDialog()
            }
            is Event.OpenPaywall -> {
                openPlusPaywall(event.paymentPlace)
            }
            // Added and downloaded show in the state the view model renders next (the menu, the
            // download bubble).
            is Event.ComicbookAdded, is Event.ComicbookDownloaded -> Unit
            // The end of the comic opens its end screen over the reader.
            is Event.ComicbookFinished -> {
                CalteLinContentActivity.IntentBuilder(this).setBook(event.comicbook).start()
            }
        }
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10300 is the request code openPlusPaywall uses; a paywall result of 3 closes the reader.
        if (requestCode == 10300) {
            if (resultCode == 3) {
                finish()
                return
            }
        }
        // Any result for request code 10190 closes the reader, whatever its resultCode.
        if (requestCode == 10190) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back closes a visible onboarding first; it passes false, so the onboarding is not
        // recorded as shown and may appear again.
        val onboardingView: MangaOnboardingView = binding.mangaOnboardingView
        if (ViewUtils.isVisible(onboardingView)) {
            binding.mangaOnboardingView.dismiss(false)
        } else {
            super.onBackPressed()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is secure before any content is drawn;
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        binding.buyPlusButton.setOnClickListener {
            viewModel.onBuyPlusClick()
        }
        binding.fabSecondary.setOnClickListener {
            openSeriesPage()
        }
        binding.buttonMenu.setOnClickListener {
            onMenuFabClick()
        }
        binding
            .buyPlusButton
            .setupAnalytics(
                BuyPlusButton.AnalyticsParams(
                    PaymentPlace.ComicsReaderScreenButton,
                    EvgenAnalytics.paymentIntegration.Unknown,
                    viewState.comicbook,
                ),
            )
        binding.buyPlusButton.applyOnyxInComicReaderTheme()
        val decorView: View = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            onSystemUiVisibilityChanged(
                visibility,
            )
        }
        // After recreation the fragment manager already holds the fragment under FRAGMENT_TAG, and
        // it is reused with its own saved state.
        var fragment: ComicsReaderFragment? =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ComicsReaderFragment
        if (fragment == null) {
            // Start page: the comic's saved progress, then the page cache, then 0. If the comic
            // has not loaded yet and the cache holds 12, the reader opens on page 12.
            val page: Int = viewState.comicbook
                ?.progress
                ?.pageIndex
                ?: ComicsPageCache.getPage(viewModel.comicbookUuid)
                ?: 0
            fragment = ComicsReaderFragment.newInstance(viewModel.comicbookUuid, page)
        }
        this@ComicsReaderActivity.readerFragment = fragment
        // The reused fragment is still committed under the same tag; the replace keeps exactly one
        // fragment in the holder.
        supportFragmentManager.beginTransaction().replace(R.id.reader_fragment_holder, readerFragment as Fragment, FRAGMENT_TAG).commit()
        // These listeners are set on each creation and cleared in onDestroy, so the fragment only
        // ever calls back into the current activity.
        readerFragment.setUiToggleListener { visible: Boolean -> onFullscreenChanged(visible) }
        readerFragment.setVisibilityListener { visible: Boolean -> onOnboardingVisibilityChanged(visible) }
        readerFragment.setOnViewReadyCallback { inflateBubbleViews() }
        val navigationContainer: RelativeLayout = binding.navigationContainer
        // The bar starts hidden, and the animators are built in the pre-draw pass, after layout,
        // when the bar's height is known.
        ViewUtils.hide(navigationContainer)
        LayoutCallbacks.doOnPreDraw(navigationContainer) { prepareNavigationAnimations() }
        ViewUtils.setPadding(navigationContainer) { v: View, insets: WindowInsetsCompat, paddings: Rect ->
            applyWindowInsets(v, insets, paddings)
        }
        val onboardingView: MangaOnboardingView = binding.mangaOnboardingView
        ViewUtils.hide(onboardingView)
        // Dismissal may persist the shown flag; start only makes the view visible.
        onboardingView.onDismissListener = { markAsShown: Boolean -> onOnboardingDismissed(onboardingView, markAsShown) }
        onboardingView.onStartListener = { onOnboardingStart(onboardingView) }
        Preferences.shouldShowLastReadBook = false
        observeEvents()
        observeFinishRequests()
        setupContent()
    }

    /**
     * Listeners and the progress subscription are dropped before the local broadcast, which lets
     * in-app receivers react to the reader closing.
     */
    protected override fun onDestroy() {
        readerFragment.setUiToggleListener(null)
        readerFragment.setVisibilityListener(null)
        progressSubscription?.unsubscribe()
        progressSubscription = null
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_comics_reader_closed"))
        super.onDestroy()
    }

    protected override fun onPause() {
        // Pause is reported before super.onPause, and resume after super.onResume, so the view
        // model sees the reader as active only between the two.
        viewModel.onReaderPaused()
        super.onPause()
    }

    protected override fun onResume() {
        super.onResume()
        viewModel.onReaderResumed()
        // Logged on every resume, not only on the first open.
        logReaderComics(viewModel.comicbookUuid)
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after a dialog closes, hides the system bars again.
        if (hasFocus) {
            ViewUtils.hideSystemUi(this)
        }
    }

    private fun openSeriesPage() {
        SeriesExitHandler.launch(this, viewState.comicbook, viewState.showSeriesFollowDialog)
    }

    private fun openImpressionEditor() {
        val state: ViewState = viewState
        ImpressionEditor.open(this, state.comicbook, state.myImpression)
    }

    /**
     * The same fragment method returns the download panel container for true and the bubble
     * container for false.
     */
    private fun getDownloadContainer(): FrameLayout = readerFragment.getAbovePreviewsContainer(true)

    private fun getBubbleContainer(): FrameLayout = readerFragment.getAbovePreviewsContainer(false)

    private fun handleMenuClick(item: ComicReaderScreenItem) {
        val comicbook: Comicbook? = viewState.comicbook
        // No menu action runs while the comic is not loaded.
        if (comicbook == null) {
            return
        }
        when (item) {
            ComicReaderScreenItem.ADD -> {
                logAddOption()
                viewModel.onAddComicbookClick()
            }
            ComicReaderScreenItem.ADD_TO_BOOKSHELF -> {
                logAddToShelfOption()
                // Time tracking stops while the bookshelf sheet is shown and restarts when it is
                // dismissed; the share dialog and the menu use the same pairing.
                val onShown: () -> Unit = viewModel::onStopTimeTracking
                val onHidden: () -> Unit = viewModel::onStartTimeTracking
                BookshelfPickerSheet.show(
                    this,
                    comicbook,
                    onMyBooks = { onAddedToBookshelf() },
                    onDismissListener = onHidden,
                    onShownListener = onShown,
                )
            }
            ComicReaderScreenItem.DOWNLOAD -> {
                logDownloadOption()
                DownloadBookDialog.show(
                    this,
                    comicbook,
                    paymentPlace = PaymentPlace.ComicsReaderMenuDownload,
                    onDownloadClickedAction = viewModel::downloadComicbook,
                )
            }
            ComicReaderScreenItem.ABOUT_BOOK -> {
                logComicPageOption()
                viewModel.onComicbookInfoClick()
            }
            ComicReaderScreenItem.REMOVE -> {
                logRemoveFromLibraryOption()
                viewModel.onRemoveBookClick()
            }
            ComicReaderScreenItem.REMOVE_DOWNLOADED -> {
                logRemoveFromDeviceOption()
                viewModel.onRemoveDownloadedFileClick()
            }
            ComicReaderScreenItem.MARK_AS_FINISHED -> {
                logMarkAsReadOption()
                viewModel.setComicbookState(ICard.State.FINISHED)
            }
            ComicReaderScreenItem.READ_IN_PRIVATE -> {
                logReadInPrivateOption()
                viewModel.setComicbookIsHidden(true)
            }
            ComicReaderScreenItem.READ_IN_PUBLIC -> {
                logReadInPublicOption()
                viewModel.setComicbookIsHidden(false)
            }
            ComicReaderScreenItem.MOVE_TO_ADDED, ComicReaderScreenItem.MOVE_TO_CHILD_LIBRARY -> viewModel.setComicbookIsInChildLibrary(true)
            ComicReaderScreenItem.REMOVE_FROM_CHILD_LIBRARY -> viewModel.setComicbookIsInChildLibrary(false)
            ComicReaderScreenItem.READ_LATER -> {
                logMarkAsNotFinishedOption()
                viewModel.setComicbookState(ICard.State.PENDING)
            }
            ComicReaderScreenItem.SHARE -> {
                shareManager.showShareableDialog(
                    this,
                    comicbook,
                    onShown = viewModel::onStopTimeTracking,
                    onDismiss = viewModel::onStartTimeTracking,
                )
            }
            ComicReaderScreenItem.ADD_IMPRESSION, ComicReaderScreenItem.EDIT_IMPRESSION -> {
                logAddImpressionOption()
                openImpressionEditor()
            }
        }
    }

    private fun onAddedToBookshelf() {
        logAddToMyBooks()
        viewModel.onAddComicbookClick()
    }

    private fun observeFinishRequests() {
        // Null requests are skipped, and a request arriving while a dialog is still showing is
        // dropped, not queued; confirming the dialog finishes the reader.
        viewModel.finishRequests().filterNotNull().collectFlow { request: FinishRequest ->
            if (openDialog?.isShowing == true) {
                return@collectFlow
            }
            openDialog = FinishRequestDialog.show(this, request) { finish() }
        }
    }

    private fun onAddButtonClick() {
        logAdd()
        viewModel.onAddComicbookClick()
    }

    private fun onAddItemViewClick() {
        logDownloadCancel()
        viewModel.stopDownloadComicbook()
    }

    private fun inflateBubbleViews() {
        val bubbleContainer: FrameLayout = getBubbleContainer()
        // Both containers start gone and appear only when updateDownloadProgress sets their
        // visibility.
        ViewUtils.setGone(bubbleContainer)
        ViewUtils.setMarginRes(bubbleContainer, R.dimen.padding_medium)
        // Both bubble layouts are inflated into one container; updateDownloadProgress shows at
        // most one of the two buttons at a time.
        LayoutInflater.from(bubbleContainer.context).inflate(R.layout.button_add_bubble, bubbleContainer)
        val addButton = bubbleContainer.findViewById<View>(R.id.button_add_bubble) as Button
        addButton.setOnClickListener { onAddButtonClick() }
        buttonAddBubble = addButton
        LayoutInflater.from(bubbleContainer.context).inflate(R.layout.button_download_bubble, bubbleContainer)
        val downloadButton = bubbleContainer.findViewById<View>(R.id.button_download_bubble) as Button
        downloadButton.setOnClickListener { startDownloadWithPayment() }
        buttonDownloadBubble = downloadButton
        val downloadContainer: FrameLayout = getDownloadContainer()
        ViewUtils.setGone(downloadContainer)
        ViewUtils.setMarginsRes(downloadContainer, top = R.dimen.padding_medium)
        LayoutInflater.from(downloadContainer.context).inflate(R.layout.layout_download_progress, downloadContainer)
        val addItemView = downloadContainer.requireViewById<AddItemView>(R.id.add_item_view)
        addItemView.setOnClickListener { onAddItemViewClick() }
        addItemViewDownload = addItemView
        textViewDownloadProgress = downloadContainer.findViewById<View>(R.id.text_view_download_progress) as TextView
    }

    private fun prepareNavigationAnimations(): Boolean {
        navigationReady = true
        // The offset is the bar's negative height, so it slides in from just above its top edge.
        // For a height of 120 px, slide down moves it from -120 to 0 over 300 ms.
        val height: Float = binding.navigationContainer.height.toFloat()
        val offset: Float = -height
        val slideDown: Animator =
            AnimatorUtils.withDuration(AnimatorUtils.slideY(binding.navigationContainer, offset, 0f), 300L)
        slideDown.addListener(
            object : AnimatorListenerAdapter() {
                public override fun onAnimationStart(animation: Animator) {
                    // The bar becomes visible when sliding down starts and gone only after sliding
                    // up ends, so it stays on screen for the whole animation.
                    ViewUtils.show(binding.navigationContainer)
                }
            },
        )
        slideDownAnimator = slideDown
        val slideUp: Animator =
            AnimatorUtils.withDuration(AnimatorUtils.slideY(binding.navigationContainer, 0f, offset), 300L)
        slideUp.addListener(
            object : AnimatorListenerAdapter() {
                public override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setGone(binding.navigationContainer)
                }
            },
        )
        slideUpAnimator = slideUp
        return false
    }

    // Keeps the navigation bar clear of the display cutout.
    private fun applyWindowInsets(
        view: View,
        compatInsets: WindowInsetsCompat,
        initialPadding: Rect,
    ): WindowInsetsCompat {
        // The cutout's safe insets are added to initialPadding rather than to the current padding,
        // so repeated inset passes do not stack up. Bottom padding keeps its initial value, and
        // without a cutout the padding is left unchanged. The insets are returned unconsumed.
        val cutout: DisplayCutoutCompat? = compatInsets.displayCutout
        if (cutout != null) {
            view.setPadding(
                cutout.safeInsetLeft + initialPadding.left,
                cutout.safeInsetTop + initialPadding.top,
                cutout.safeInsetRight + initialPadding.right,
                initialPadding.bottom,
            )
        }
        return compatInsets
    }

    private fun onOnboardingDismissed(
        view: MangaOnboardingView,
        markAsShown: Boolean,
    ) {
        // Only a dismissal that passes true persists the flag that stops
        // onOnboardingVisibilityChanged from showing the onboarding again; back-press and
        // fragment-driven dismissals pass false.
        if (markAsShown) {
            Preferences.isMangaOnboardingShown = true
        }
        ViewUtils.hide(view)
    }

    private fun onOnboardingStart(view: MangaOnboardingView) {
        ViewUtils.show(view)
    }

    private fun onSystemUiVisibilityChanged(visibility: Int) {
        // If the system bars become visible, meaning the fullscreen flag is cleared, they are
        // hidden again at once.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            ViewUtils.hideSystemUi(this)
        }
    }

    private fun onFullscreenChanged(visible: Boolean) {
        // Stores the wanted visibility and re-renders; renderViewState then picks and runs the
        // matching animator.
        this.navigationVisible = visible
        renderViewState(viewState)
    }

    private fun onOnboardingVisibilityChanged(visible: Boolean) {
        // The onboarding shows only when the fragment asks for it and it has not been marked as
        // shown; every other signal dismisses it.
        if (visible && !Preferences.isMangaOnboardingShown) {
            binding.mangaOnboardingView.show()
        } else {
            binding.mangaOnboardingView.dismiss(false)
        }
    }

    private fun startDownloadWithPayment() {
        logDownload()
        // Reached from the download bubble, which only updateDownloadProgress makes visible, and
        // that method returns early when the comic is null.
        val comicbook: Comicbook = viewState.comicbook!!
        DownloadBookDialog.show(
            this,
            comicbook,
            paymentPlace = PaymentPlace.ComicsReaderScreenDownloadButton,
            onDownloadClickedAction = viewModel::downloadComicbook,
        )
    }

    private fun onMenuFabClick() {
        val comicbook: Comicbook = viewState.comicbook ?: return
        val impression: Impression? = viewState.myImpression
        val isInLibrary: Boolean = viewState.isInLibrary
        // The menu is built from a snapshot of the current state, so changes made while it is open
        // are not reflected until it is reopened.
        val options = ComicMenuOptions(
            viewState.isChildFlagEnabled,
            viewState.isInChildLibrary,
            viewState.isDownloaded,
            viewState.contentIsPrivate,
        )
        BookMoreMenuBuilder(comicbook, null, ComicReaderScreenItem.values(), options)
            .setImpression(impression)
            .setOnItemClick(::handleMenuClick)
            .setInLibrary(isInLibrary)
            .setOnShown(viewModel::onStopTimeTracking)
            .setOnHidden(viewModel::onStartTimeTracking)
            .show(this, isCancelable = true)
    }

    private fun openPlusPaywall(paymentPlace: PaymentPlace) {
        val intent: Intent =
            PlusPaywallActivity.createIntent(this, paymentPlace, viewState.comicbook)
        // The result comes back to onActivityResult under the same request code 10300.
        startActivityForResult(intent, 10300)
    }

    private fun observeEvents() {
        // The view model receives finish as a callback, so it can close the reader itself.
        viewModel.openFullScreenReader(this, ::finish)
    }

    private fun subscribeDownloadProgress() {
        val comicbook: Comicbook? = viewState.comicbook
        if (comicbook == null) {
            return
        }
        // A new subscription is made only when none exists or the previous one has ended, so each
        // render does not add another observer. Updates arrive on the main thread because they
        // change views.
        if (progressSubscription == null || progressSubscription!!.isUnsubscribed) {
            progressSubscription =
                DownloadStatusNotifier
                    .observeProgress(comicbook)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { status: DownloadNotifier.Status -> onDownloadProgressUpdate(status) }
        }
    }

    private fun onDownloadProgressUpdate(status: DownloadNotifier.Status) {
        val progress: Int = status.progress
        val error: Throwable? = status.error
        // Progress is applied even when the status carries an error, and the error is then shown
        // as a toast.
        updateDownloadProgress(progress)
        if (error != null) {
            ErrorToasts.showErrorToast(this, error)
        }
    }

    private fun updateDownloadProgress(progress: Int) {
        val comicbook: Comicbook? = viewState.comicbook
        if (comicbook == null) {
            return
        }
        // A progress of -1 is treated as idle: the bubble container shows, with the download
        // bubble if the comic is purchased and the add bubble otherwise.
        val isIdle = progress == -1
        val isPurchased: Boolean = comicbook.isPurchased
        ViewUtils.setVisible(getBubbleContainer(), isIdle)
        ViewUtils.setVisible(buttonAddBubble, isIdle && !isPurchased)
        ViewUtils.setVisible(buttonDownloadBubble, isIdle && isPurchased)
        // While a download is in progress, as DownloadStatusNotifier.isInProgress judges it, the
        // progress panel replaces nothing itself; it is shown alongside whatever the bubble
        // settings above left visible.
        val isDownloading: Boolean = DownloadStatusNotifier.isInProgress(progress)
        ViewUtils.setVisible(getDownloadContainer(), isDownloading)
        if (isDownloading) {
            addItemViewDownload.state = AddItemView.State.DOWNLOADING
            addItemViewDownload.setProgress(progress)
            // The downloaded size is derived from the percentage. For a comic of 25 MB at progress
            // 40, it shows 25 * 40 / 100 = 10 of 25.
            textViewDownloadProgress
                .text =
                getString(
                    R.string.book_download_progress_template,
                    comicbook.mbSize * progress / 100,
                    comicbook.mbSize,
                )
        }
    }

    private fun setupContent() {
        // The rest of the screen's content comes from a Compose provider set on the binding's
        // compose view.
        binding.composeView.setContent(ComicsReaderComposableSingletons.providerContent)
    }

    /**
     * setComicbook must be called before createIntent, which throws on a null comic; isValid
     * reports whether it has been.
     */
    public class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var comicbook: Comicbook? = null

        public override fun isValid(): Boolean = comicbook != null

        public override fun createIntent(): Intent {
            val comicbook: Comicbook = this.comicbook!!
            // An unavailable comic fails the require with IllegalArgumentException. A comic the
            // user has access to, or a free one, opens the reader; any other opens the Plus
            // paywall with PaymentPlace.OtherScreen.
            require(comicbook.isAvailable) { "get(): why unavailable comicbook is here? $comicbook" }

            if (context.subscriptionManager.hasAccessTo(comicbook) ||
                comicbook.isFree
            ) {
                return createReaderIntent()
            } else {
                return createPaywallIntent()
            }
        }

        private fun createPaywallIntent(): Intent =
            PlusPaywallActivity.createIntent(context, PaymentPlace.OtherScreen, comicbook)

        private fun createReaderIntent(): Intent =
            Intent(context, ComicsReaderActivity::class.java)
                .putExtra("comicbook", comicbook)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        public fun setComicbook(comicbook: Comicbook): IntentBuilder {
            this.comicbook = comicbook
            return this
        }
    }

    companion object {
        /**
         * The tag under which onCreate looks up an existing fragment after recreation and under
         * which it commits the fragment.
         */
        private const val FRAGMENT_TAG: String = "ComicsReaderFragment"
    }
}
