/*
 * Renders a book's header: cover pager, title, authors, series link, warning line,
 * speech-synthesis entry, emotion ratings and a text/audio version switcher. The host sets the
 * callbacks and flags, then calls bindBook, bindCover or bindVersionSwitcher, and bindEmotions.
 * The pager, segmented control and Compose tabs share one selection. selectVersionIndex pushes an
 * index into all three, while pager swipes and segmented-control picks are only reported through
 * onCoverChangedCallback. The three observable flags redraw their parts only when their value
 * actually changes.
 */
package com.lanvivan.app.book2.views.header

import androidx.compose.ui.text.style.TextAlign
import accessibility.setButtonRole
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.ui.color.GradientTextSpan
import app.ui.color.parseColorOrNull
import colors.toColorStateList
import com.lanvivan.R
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.animateAlpha
import com.lanvivan.core.ui.utils.attachViewPager
import com.lanvivan.core.ui.utils.disableOverScroll
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.enableOverScroll
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.isDisplayed
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.content.ContentAccess
import app.ui.binding.Book2FragmentBinding as ViewBook2HeaderBinding
import javax.inject.Inject
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.BookTags
import app.book.model.EmotionRating
import com.lanvivan.core.ui.compose.components.cover.coverImage
import com.lanvivan.core.ui.compose.components.cover.seriesIssue
import model.IBook
import app.platform.DeviceInfo
import app.features.AudioSynthesisPolicy as SynthesisAvailableUsecase
import theme.ProvideAppTheme
import unavailability.Unavailability
import unavailability.showUnavailabilityDialog
import app.util6.nullIfEmptyCollection
import visibility.VisibleAreaCalculator
import kotlin.properties.Delegates

class Book2HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HiltHeaderViewBase(context, attrs) {

    /**
     * These lateinit fields are read by the bind and click methods. Those methods must not run
     * before injection, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var isSynthesisAvailableUsecase: SynthesisAvailableUsecase

    @Inject
    lateinit var graphqlAvailabilityFlag: GraphqlAvailabilityChecker

    /**
     * Its isOwned() result is passed as userIsChild every time an Unavailability is built here.
     */
    @Inject
    lateinit var childContentRestrictionManager: ContentAccess

    /**
     * All host callbacks are nullable. While one is unset, the matching tap does nothing.
     */
    var onSynthesisTextClick: (() -> Unit)? = null
    var onCoverClick: ((IBook) -> Unit)? = null
    var onEmotionClick: (() -> Unit)? = null
    var onAuthorClick: ((Author) -> Unit)? = null
    var onSeriesClick: ((seriesUUID: String) -> Unit)? = null
    /**
     * This fires for pager page changes and for segmented-control picks. The segmented pick does
     * not move the pager by itself, so the host must answer with selectVersionIndex.
     */
    var onCoverChangedCallback: ((position: Int) -> Unit)? = null
    /**
     * This stays null until the first selectVersionIndex call, so that call jumps to its page
     * without animation.
     */
    private var lastSelectedIndex: Int? = null
    /**
     * This is read only in setupWarningText, so a change shows up at the next bindBook.
     */
    var drugsTitleFlagEnabled: Boolean = false

    private val coverAdapter = CoverAdapter()
    private val binding by viewBinding(ViewBook2HeaderBinding::inflate)
    /**
     * This is Compose state, so the tabs inside composeView recompose whenever currentTab is
     * assigned.
     */
    private val selectedTabState = mutableStateOf(VariantTab.TEXT)
    private var currentTab: VariantTab
        get() = selectedTabState.value
        set(value) {
            selectedTabState.value = value
        }

    /**
     * Both cover-background flags feed updateCoverBackground. Setting a flag to its current value,
     * including false at start, leaves the background as it is.
     */
    var isUserRatingEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateCoverBackground(showBookGradient, new)
    }

    var showBookGradient: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateCoverBackground(new, isUserRatingEnabled)
    }

    /**
     * The label text is set only on a change. It stays as inflated until this flag is first set to
     * true.
     */
    var aiCometRebrandingEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) refreshDrugsTitle(new)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        setButtonRole(binding.emotions)
        setButtonRole(binding.statsContainer)

        binding.statsContainer.setOnClickListener { onSynthesisTextClick?.invoke() }

        // This is set on this view itself, not on its children.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        coverAdapter.setOnItemClick(::handleCoverClick)

        val viewPager = binding.pager
        viewPager.adapter = coverAdapter
        // Two pages on each side stay attached.
        viewPager.offscreenPageLimit = 2
        // Swiping stays off until bindVersionSwitcher finds both versions showable.
        viewPager.isUserInputEnabled = false
        viewPager.disableOverScroll()
        viewPager.attachViewPager()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onCoverChangedCallback?.invoke(position)
            }
        })
        binding.segmentedControl.setOnSelectedOptionChangeCallback(::handleVersionSelected)

        // The tabs read currentTab and send clicks through selectVersionIndex with the tab's
        // ordinal, so the pager and segmented control stay in step.
        binding.composeView.setContent {
            ProvideAppTheme {
                BookVariantTabs(
                    selectedTab = currentTab,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onTabClick = {
                        selectVersionIndex(it.ordinal)
                    },
                )
            }
        }



        binding.warning.textAlign = TextAlign.Center
    }

    private fun ownerExplanationResId(isOwner: Boolean) = if (isOwner) {
        R.string.android_book2_this_book_is_not_available
    } else {
        R.string.android_book2_this_book_was_added_to_library
    }

    /**
     * A null book is ignored. When Unavailability yields a restriction, its dialog replaces the
     * click. Otherwise the host gets onCoverClick. This call passes cachedContentReader false,
     * while setupWarningText passes true.
     */
    private fun handleCoverClick(book: IBook?) {
        book?.let {
            Unavailability(
                book = book,
                accessLevelsLoaded = false,
                userIsChild = childContentRestrictionManager.isOwned(),
                cachedContentReader = false
            )?.let { restriction ->
                showRestrictionDialog(restriction)
            } ?: onCoverClick?.invoke(book)
        }
    }

    /**
     * The animateAlpha path runs only when both the gradient and the user rating are on. In every
     * other case the default cover drawable comes back at full opacity (255).
     */
    private fun updateCoverBackground(showGradient: Boolean, isUserRating: Boolean) {
        if (showGradient && isUserRating)
            binding.pagerContainer.animateAlpha(duration = 250L)
        else {
            binding.pagerContainer.setBackgroundResource(R.drawable.book2_cover_background)
            binding.pagerContainer.background.alpha = 255
        }
    }

    private fun showRestrictionDialog(unavailability: Unavailability) {
        context.showUnavailabilityDialog(unavailability)
    }

    private fun handleWarningClick(unavailability: Unavailability) {
        showRestrictionDialog(unavailability)
    }

    private fun showWarningInfoDialog() {
        context.showFeatureInfoDialog(FeatureInfo.DRUGS_MENTIONED)
    }

    /**
     * When enabled, one GradientTextSpan spans the whole text, from 0 to its length, with three
     * theme colours. When disabled, the text is plain. Wrapping it in SpannedString gives the
     * label an immutable copy.
     */
    private fun refreshDrugsTitle(enabled: Boolean) {
        val builder = SpannableStringBuilder()
        val text = context.getString(R.string.android_book2_drugs_in_book)
        builder.append(text)
        if (enabled) {
            builder.setSpan(
                GradientTextSpan(
                    text,
                    intArrayOf(
                        context.getThemeAttrData(R.attr.text_ai_first),
                        context.getThemeAttrData(R.attr.text_ai_second),
                        context.getThemeAttrData(R.attr.text_ai_third)
                    )
                ), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.ratingLabel.text = SpannedString(builder)
    }

    /**
     * Onyx devices always get the ink-device colour. Elsewhere the cover colour is parsed, and it
     * falls back to the default colour when parsing yields null. The result tints the container's
     * background.
     */
    private fun setCoverColor(book: IBook) {
        val color = when {
            DeviceInfo.isOnyxDevice() -> context.getColor(R.color.cover_background_ink_device)
            else -> (book.coverImage.parseColorOrNull()
                ?: context.getColor(R.color.cover_background_default))
        }
        binding.pagerContainer.backgroundTintList = color.toColorStateList()
    }

    /**
     * The adapter keeps separate audiobook and book/comic slots. bindVersionSwitcher fills the
     * second slot by binding the other version.
     */
    private fun setCoverBook(book: IBook) {
        when (book) {
            is Audiobook -> coverAdapter.audiobook = book
            else -> coverAdapter.bookOrComicbook = book
        }
    }

    private fun setUpAuthors(book: IBook) {
        // For comics, non-empty narrators win over authors.
        val authors = when (book) {
            is Book2, is Audiobook -> book.authors
            is Comicbook -> book.narrators.nullIfEmptyCollection() ?: book.authors
        }
        val authorText: CharSequence = EpisodeTextFormatter.buildAuthorsText(
            context = context,
            authors = authors
        ) { author -> handleAuthorClick(author) }

        // Without LinkMovementMethod, the clickable author spans would not react to taps.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        binding.title.text = authorText
    }

    private fun handleAuthorClick(author: Author) {
        onAuthorClick?.invoke(author)
    }

    private fun setUpBookTitle(book: IBook) {
        binding.ratingValue.text = book.title
        // A title like "Dune" (4 characters) gets the large bold style. At 11 characters or more
        // the smaller caption style is used.
        val textAppearance = if (book.title.length > 10) {
            R.style.TextAppearance_Book2_Caption_Large
        } else {
            R.style.TextAppearance_Book2_Header_Text_Extra_Large_Bold
        }
        binding.ratingValue.setTextAppearance(textAppearance)
    }

    @SuppressLint("SetTextI18n")
    private fun setUpSeries(book: IBook) {
        val series = book.seriesIssue
        // isRated is always false, so visibility depends on a series being present and the book
        // not being an explicit audiobook. With no series, only the visibility changes.
        val isVisible = series != null && !book.isRated && !book.isAdult
        binding.reviewsContainer.setVisible(isVisible)
        binding.divider.setVisible(isVisible)
        series?.let {
            binding.reviewsLabel.text = " ${series.title}"
            binding.reviewsContainer.setOnClickListener { onSeriesClick?.invoke(series.uuid) }
        }
    }

    private fun setupAvailabilityColors(book: IBook) {
        // Books that are not visible get the inactive colour for both the title and the author
        // line.
        val titleColorAttr = if (book.isVisible) R.attr.text_first else R.attr.inactive
        val subtitleColorAttr = if (book.isVisible) R.attr.text_second else R.attr.inactive
        binding.ratingValue.setTextColor(context.getThemeAttrData(titleColorAttr))
        binding.title.setTextColor(context.getThemeAttrData(subtitleColorAttr))
    }

    private fun setupWarningText(book: IBook) {
        val restriction = Unavailability(
            book = book,
            accessLevelsLoaded = false,
            userIsChild = childContentRestrictionManager.isOwned(),
            cachedContentReader = true
        )
        val hasDrugsTitle = drugsTitleFlagEnabled && book.bookTags.drugs == true
        // Visible when the restriction offers an action or the drugs flag and tag are both set. A
        // restriction without an action hides the line unless the drugs title applies.
        binding.warning.setVisible(restriction?.isShowAction == true || hasDrugsTitle)

        // A restriction with an action takes priority over the drugs title. When a restriction
        // exists without an action and there is no drugs title, the warning is hidden.
        when {
            restriction?.isShowAction == true -> {
                binding.warning.text = context.getString(restriction.titleRes)
                binding.warning.onClick = { handleWarningClick(restriction) }
            }
            hasDrugsTitle -> {
                binding.warning.text = context.getString(R.string.android_book2_drugs_mentioned)
                binding.warning.onClick = ::showWarningInfoDialog
            }
        }
    }

    fun showLibraryOwnerExplanation(visible: Boolean, isOwner: Boolean) {
        binding.subtitle.setText(ownerExplanationResId(isOwner))
        binding.subtitle.isVisible = visible
    }

    /**
     * The method reports true if either the title or the pager passes VisibleAreaCalculator's
     * visibility check.
     */
    fun areTitleAndCoverVisible(): Boolean {
        return with(VisibleAreaCalculator) { binding.ratingValue.isVisible()
                || binding.pager.isVisible() }
    }

    private fun computeCoverTranslation(scale: Float): Float {
        // Half the height lost to scaling. With a height of 400 px and a scale of 0.75, this gives
        // (1 - 0.75) * 400 / 2 = 50 px of upward translation.
        val halfScaledHeight = (1 - scale) * binding.pager.height / 2
        // At scale 1 the shift is 0. At scale 1.2 with a 400 px pager, the half-height is -40, so
        // the pager moves 40 px down.
        return -halfScaledHeight
    }

    /**
     * Scales the cover pager around its centre and shifts it up by half the height it loses, so
     * the shrunken cover keeps its top edge on the header's top edge.
     */
    fun setScale(scale: Float) {
        binding.pager.scaleX = scale
        binding.pager.scaleY = scale
        binding.pager.translationY = computeCoverTranslation(scale)
    }

    fun setCoverAlpha(alpha: Float) {
        binding.pagerContainer.alpha = alpha
    }

    /**
     * setupWarningText must run before the margin below, because isDisplayed reads the warning's
     * current visibility. A shown warning gives 8 dp above the synthesis block, otherwise 20 dp.
     */
    fun bindBook(book: IBook) {
        setUpBookTitle(book)
        setCoverColor(book)
        setUpAuthors(book)
        setUpSeries(book)
        setupWarningText(book)
        setupAvailabilityColors(book)
        val isSynthesisAvailable = isSynthesisAvailableUsecase.isAudioSynthesisEligible(book)
        binding.statsContainer.setVisible(isSynthesisAvailable)
        binding.statsContainer.setMargins(
            top = dpToPx(
                if (binding.warning.isDisplayed()) {
                    8
                } else {
                    20
                }
            )
        )
    }

    /**
     * The click listener is replaced on every call. With GraphQL available, any non-empty rating
     * list shows. Otherwise the book must also be visible. Visibility changes animate over 300 ms.
     */
    fun bindEmotions(book: IBook, emotionRatings: List<EmotionRating>) {
        binding.emotions.setEmotionRatings(emotionRatings)
        binding.emotions.setOnClickListener {
            onEmotionClick?.invoke()
        }
        val showEmotions = if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            emotionRatings.isNotEmpty()
        } else {
            book.isVisible && emotionRatings.isNotEmpty()
        }
        binding.emotions.setVisibleAnimated(showEmotions, 300L)
    }

    fun bindCover(book: IBook) {
        setCoverBook(book)
    }

    /**
     * The switcher needs both versions visible and non-explicit. Only one of the segmented control
     * or Compose tabs can show, picked by useComposeSwitcher. Pager swiping follows
     * shouldShowSwitcher alone, even when versions are disabled, and overscroll is always
     * re-enabled here.
     */
    fun bindVersionSwitcher(mainBook: IBook, otherBook: IBook, useComposeSwitcher: Boolean, isVersionsEnabled: Boolean) {
        val shouldShowSwitcher = mainBook.isVisible && !mainBook.isAdult && otherBook.isVisible && !otherBook.isAdult
        binding.segmentedControl.setVisible(shouldShowSwitcher && isVersionsEnabled && !useComposeSwitcher)
        binding.composeView.setVisible(shouldShowSwitcher && isVersionsEnabled && useComposeSwitcher)
        binding.pager.isUserInputEnabled = shouldShowSwitcher
        binding.pager.enableOverScroll()

        // The subtitle label shows only next to the segmented control, never with the Compose
        // tabs.
        val shouldShowLabel = isVersionsEnabled && shouldShowSwitcher && mainBook.subtitle != null && !useComposeSwitcher
        binding.likesCount.setVisible(shouldShowLabel)
        bindCover(otherBook)
    }

    /**
     * A null index does nothing. An index matching neither tab ordinal still moves the pager and
     * segmented control but leaves currentTab unchanged.
     */
    fun selectVersionIndex(index: Int?) {
        index?.let {
            binding.segmentedControl.setSelectedIndex(it)
            // Animate the page change only once an index has been selected before
            binding.pager.setCurrentItem(it, lastSelectedIndex != null)
            when (it) {
                VariantTab.TEXT.ordinal -> currentTab = VariantTab.TEXT
                VariantTab.AUDIO.ordinal -> currentTab = VariantTab.AUDIO
            }
            lastSelectedIndex = it
        }
    }

    /**
     * The pick is only reported; the views change once the host calls selectVersionIndex.
     */
    private fun handleVersionSelected(selectedIndex: Int) {
        onCoverChangedCallback?.invoke(selectedIndex)
    }
}

/** Adult as the covers tell it: an explicit audiobook. */
private val IBook.isAdult: Boolean
    get() = this is Audiobook && explicit

/** No model member holds a rated flag. */
private val IBook.isRated: Boolean
    get() = false

/**
 * The when covers Book2, Audiobook and Comicbook, each reading its own tags.
 */
private val IBook.bookTags: BookTags
    get() = when (this) { is Book2 -> tags; is Audiobook -> tags; is Comicbook -> tags }

/**
 * Audiobooks supply subtitle5. Only a non-null result matters, in bindVersionSwitcher's label
 * check.
 */
private val IBook.subtitle: String?
    get() = when (this) { is Book2 -> subtitle; is Audiobook -> subtitle5; is Comicbook -> subtitle }
