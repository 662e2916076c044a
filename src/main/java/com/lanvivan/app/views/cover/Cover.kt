/*
 * Shows a book or series cover as a card inside a FrameLayout. The size, fit rule, elevation,
 * margin and corner radius come from styled attributes. setBook, setSeries and setSeriesPart first
 * store the adjust type and size, then size the root from the model's cover ratio, then call
 * bindInfo. bindInfo sets the placeholder text and either shows a memory-cached bitmap or starts
 * an asynchronous load behind a gradient mask. A finished load resizes the root from the real
 * bitmap's ratio, and a failed load shows the placeholder. The recorded title, authors, cover and
 * descriptionSize let repeated binds skip placeholder and image work that is already done.
 */
package com.lanvivan.app.views.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.lanvivan.R
import com.lanvivan.common.android.color
import com.lanvivan.common.android.dimen
import com.lanvivan.common.android.dp
import com.lanvivan.common.android.gone
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.isForegroundEnabled
import com.lanvivan.common.android.marginOf
import com.lanvivan.common.android.setMargins
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.show
import com.lanvivan.common.android.viewBinding
import com.lanvivan.common.reportUnsupportedAdjust
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.CoverImage
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.Series
import com.lanvivan.core.model.SeriesKind
import com.lanvivan.core.model.SeriesPart
import com.lanvivan.databinding.ViewCoverBinding
import com.lanvivan.utils.ImageLoadingListener
import com.lanvivan.utils.getRoundedImageOptions
import com.lanvivan.utils.imageLoader
import formatters.BookTextFormatter

class Cover(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding by viewBinding(ViewCoverBinding::inflate)
    /**
     * Set from attributes in init. Every set* call overwrites it before any sizing helper reads
     * it.
     */
    private lateinit var coverSize: CoverSize
    private lateinit var adjustType: AdjustType
    /**
     * Holds the last bound values. bindInfo compares against them so it can skip redundant
     * placeholder updates and image reloads.
     */
    private var title: String? = null
    private var authors: String? = null
    private var cover: CoverImage? = null
    /**
     * The size last passed to setDescription. The placeholder text is refreshed when only the size
     * changes.
     */
    private var descriptionSize: CoverSize? = null

    /**
     * coverControl - string с именем элемента (контрола).
     */
    var coverControl = "cover"

    /**
     * Null unless the corner radius attribute is given. The -1 default marks it as absent, so
     * coverCornerRadius falls back to the size's dimen.
     */
    private var cornerRadiusOverride: Int? = null

    init {
        setWillNotDraw(false)

        // Attributes are read by raw index: 0 adjust, 1 corner radius, 2 elevation, 3 margin, 4
        // size, 5 fixed height.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.Cover, 0, 0)) {
            try {
                // The stored integer is used directly as the enum ordinal, so the default is
                // SMALL.
                val coverSizeIndex = getInt(4, CoverSize.SMALL.ordinal)
                coverSize = CoverSize.values()[coverSizeIndex]

                val coverAdjust = getInt(0, AdjustType.WIDTH.ordinal)
                adjustType = AdjustType.values()[coverAdjust]

                elevation = getDimensionPixelSize(2, 2.dp)
                margin = getDimensionPixelSize(3, 4.dp)

                cornerRadiusOverride = getDimensionPixelSize(
                    1,
                    -1,
                ).takeIf { it != -1 }

                // Square sizing must run after coverSize, adjustType and margin are read. With
                // WIDTH, width 100 and margin 4, the height is (100-8)/1.0+8 = 100.
                val fixedHeight = getBoolean(5, false)
                if (fixedHeight) {
                    setRootRatioLayoutParams(1.0)
                }

                // Runs once coverSize is known, because the drawable comes from the size.
                applyForeground()
            } finally {
                // recycle sits in finally, so the TypedArray is returned even if reading throws.
                recycle()
            }
        }

        // Replaces the inflated root params with the size-based default. This also overrides any
        // square sizing done above.
        binding.root.layoutParams = defaultLayoutParams

        // The layout preview gets sample placeholder text because no model is bound there.
        if (isInEditMode) {
            binding.coverPlaceholder.setDescription("Some title", "Some authors", coverSize)
        }
    }

    /**
     * Each size pairs width, height and corner radius dimens with a foreground drawable. NONE has
     * no width or height dimens, so defaultWidth and defaultHeight return its raw -1, and ratio
     * resizing skips it.
     */
    enum class CoverSize(
        @DimenRes val widthRes: Int,
        @DimenRes val heightRes: Int,
        @DimenRes val cornerRadiusRes: Int,
        @DrawableRes val foregroundRes: Int,
    ) {
        TINY(
            R.dimen.cover_width_tiny,
            R.dimen.cover_height_tiny,
            R.dimen.cover_corner_radius_tiny,
            R.drawable.shape_rect_stroke_1dp_rounded_2dp,
        ),
        SMALL(
            R.dimen.cover_width,
            R.dimen.cover_height,
            R.dimen.cover_corner_radius_small,
            R.drawable.shape_rect_stroke_1dp_rounded_4dp,
        ),
        LARGE(
            R.dimen.cover_width_large,
            R.dimen.cover_height_large,
            R.dimen.cover_corner_radius_default,
            R.drawable.shape_rect_stroke_1dp_rounded_8dp,
        ),
        HUGE(
            R.dimen.cover_width_huge,
            R.dimen.cover_height_huge,
            R.dimen.cover_corner_radius_default,
            R.drawable.shape_rect_stroke_1dp_rounded_8dp,
        ),
        GIGANTIC(
            R.dimen.cover_width_gigantic,
            R.dimen.cover_height_gigantic,
            R.dimen.cover_corner_radius_default,
            R.drawable.shape_rect_stroke_1dp_rounded_8dp,
        ),
        NONE(
            -1,
            -1,
            R.dimen.cover_corner_radius_small,
            R.drawable.shape_rect_stroke_1dp_rounded_4dp,
        ),
    }

    /**
     * Chooses which side keeps its default dimension while the other side is derived from the
     * cover ratio.
     */
    enum class AdjustType {
        WIDTH,
        HEIGHT,
        NONE,
    }

    /**
     * Also called from bindInfo before an uncached load, so a size change from setBook updates the
     * stroke drawable.
     */
    private fun applyForeground() {
        if (isForegroundEnabled()) {
            val foreground = context.getDrawable(coverSize.foregroundRes)
            binding.coverCardView.setForeground(foreground)
        }
    }

    /**
     * The margin is left out of the ratio and added back. With height 160, margin 4 and ratio 0.5,
     * the width is 152*0.5+8 = 84. toInt truncates.
     */
    private fun widthForHeight(height: Int, ratio: Double) = ((height - margin * 2) * ratio + margin * 2).toInt()
    /**
     * The ratio is width/height. With width 100, margin 4 and ratio 0.5, the height is 92/0.5+8 =
     * 192. A ratio of 0 would divide by zero, so callers filter it out.
     */
    private fun heightForWidth(width: Int, ratio: Double) = ((width - margin * 2) / ratio + margin * 2).toInt()

    /**
     * NONE has no dimen resource, so its stored value is returned unresolved.
     */
    private val defaultHeight
        get() = if (coverSize != CoverSize.NONE) {
            resources.getDimensionPixelSize(coverSize.heightRes)
        } else {
            coverSize.heightRes
        }

    private val defaultWidth
        get() = if (coverSize != CoverSize.NONE) {
            resources.getDimensionPixelSize(coverSize.widthRes)
        } else {
            coverSize.widthRes
        }

    private val defaultLayoutParams: FrameLayout.LayoutParams
        get() = FrameLayout.LayoutParams(defaultWidth, defaultHeight)

    /**
     * Maps the card's float elevation to whole pixels. Reading it truncates.
     */
    private var elevation: Int
        get() = binding.coverCardView.cardElevation.toInt()
        set(value) {
            binding.coverCardView.cardElevation = value.toFloat()
        }

    /**
     * Writing applies the same value to all four sides of the card view.
     */
    private var margin: Int
        get() = binding.coverCardView.marginOf()
        set(value) {
            binding.coverCardView.setMargins(
                value,
                value,
                value,
                value,
            )
        }

    /**
     * Defaults keep the current settings. State is assigned first because the sizing and binding
     * calls below read adjustType, coverSize and margin.
     */
    fun setBook(
        book: Book,
        adjustType: AdjustType = this.adjustType,
        coverSize: CoverSize = this.coverSize,
        margin: Int = this.margin,
    ) {
        this.adjustType = adjustType
        this.coverSize = coverSize
        this.margin = margin

        binding.iconAudio.setVisible(book is Audiobook)
        // A provisional size from the model's ratio. onBitmapLoaded refines it once the real
        // bitmap is known.
        setRootRatioLayoutParams(book.cover.ratio)
        bindBook(book)
        setIsBookAvailable(book)
        setUpAccessibility(book)
    }

    /**
     * reset clears the recorded cover, so the next bind with any URL starts a fresh load.
     */
    private fun onBitmapLoadFailed() {
        reset()
        binding.coverPlaceholder.show()
    }

    /**
     * The NONE size is left to onSizeChanged. Example: a 300x450 bitmap has ratio 0.667. With
     * WIDTH, width 100 and margin 4, the height becomes 92/0.667+8 = 146.
     */
    private fun onBitmapLoaded(bitmap: Bitmap) {
        binding.coverPlaceholder.hide()
        if (coverSize == CoverSize.NONE) return
        val root = binding.root
        when (adjustType) {
            AdjustType.WIDTH -> root.layoutParams = FrameLayout.LayoutParams(
                defaultWidth,
                heightForWidth(defaultWidth, bitmap.width.toDouble() / bitmap.height),
            )

            AdjustType.HEIGHT -> root.layoutParams = FrameLayout.LayoutParams(
                widthForHeight(defaultHeight, bitmap.width.toDouble() / bitmap.height),
                defaultHeight,
            )

            AdjustType.NONE -> root.layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        }
    }

    private fun bindBook(book: Book) = bindInfo(
        title = book.title,
        authors = book.authors,
        coverSize = coverSize,
        cover = book.cover,
        isInLibrary = book.isInLibrary,
    )

    /**
     * Series always pass false for isInLibrary, so imageLoader receives false for every series
     * cover.
     */
    private fun bindSeries(series: Series) = bindInfo(
        title = series.title,
        authors = series.authors,
        coverSize = coverSize,
        cover = series.cover,
        isInLibrary = false,
    )

    /**
     * Sets the description only when title, joined authors or size changed. Then it picks an image
     * path: a null URL shows the placeholder, the same recorded URL keeps the current image, and a
     * new URL checks for an in-flight load, then the memory cache, then loads.
     */
    private fun bindInfo(title: String, authors: List<Author>, coverSize: CoverSize, cover: CoverImage?, isInLibrary: Boolean) {
        val authorsText = BookTextFormatter.joinAuthors(authors)

        if (this.title != title ||
            this.authors != authorsText ||
            descriptionSize != coverSize
        ) {
            binding.coverPlaceholder.setDescription(title, authorsText, coverSize)
            descriptionSize = coverSize
        }

        val newUri = cover?.url

        when {
            newUri == null -> {
                onBitmapLoadFailed()
            }

            // This is reached only when the URL differs from the last recorded one, so rebinding
            // the same cover reloads nothing.
            this.cover?.url != newUri -> {
                // если загрузка для этой view уже идет
                if (imageLoader(isInLibrary).getLoadingUriForView(binding.imageCover) == newUri) return

                // Clears the old bitmap and the recorded fields so a previous cover is not shown
                // while the new one loads.
                reset()

                // A memory cache hit is shown synchronously, without the placeholder mask, and
                // records only the cover before returning, so the title and authors stay unrecorded.
                val loadedImage = imageLoader(isInLibrary).memoryCache[newUri]

                if (loadedImage != null) {
                    binding.imageCover.setImageBitmap(loadedImage)
                    this.cover = cover
                    onBitmapLoaded(loadedImage)
                    return
                } else {
                    // On a cache miss, the placeholder and a gradient mask with the card's corner
                    // radius stand in until the loader calls back.
                    binding.coverPlaceholder.show()
                    val drawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            color(R.color.mask_start_color),
                            color(R.color.mask_center_color),
                            color(R.color.mask_end_color),
                        ),
                    )
                    drawable.cornerRadius = coverCornerRadius.toFloat()
                    binding.coverCardView.radius = coverCornerRadius.toFloat()

                    applyForeground()

                    binding.imageMask.setImageDrawable(drawable)

                    // The load is asynchronous. Completion resizes the root through
                    // onBitmapLoaded, and failure resets state and shows the placeholder.
                    imageLoader(isInLibrary).displayImage(
                        newUri,
                        binding.imageCover,
                        coverCornerRadius.getRoundedImageOptions(),
                        ImageLoadingListener(
                            completed = ::onBitmapLoaded,
                            failed = ::onBitmapLoadFailed,
                        ),
                    )
                }
            }
        }
        // Recorded after the load starts, so a second bind with the same URL hits the
        // unchanged-URL case and does nothing.
        this.title = title
        this.authors = authorsText
        this.cover = cover
    }

    /**
     * Sets the drawable directly. It bypasses the loader and the recorded cover, and it does not
     * resize the root.
     */
    fun setCoverBitmap(bitmap: BitmapDrawable) {
        binding.imageCover.setImageDrawable(bitmap)
    }

    /**
     * Clearing cover forces the next bindInfo to reload even an unchanged URL.
     */
    fun reset() {
        binding.imageCover.setImageBitmap(null)
        title = ""
        authors = null
        cover = null
    }

    /**
     * An unavailable book shows the label and dims the container to 60% opacity.
     */
    private fun setIsBookAvailable(book: Book) {
        binding.textUnavailable.visibility =
            if (!book.isAvailable) View.VISIBLE else View.GONE
        binding.container.alpha = if (book.isAvailable) 1f else 0.6f
    }

    /**
     * Starts from default params on every call, so an earlier bitmap-based size is discarded. A
     * ratio of 0 or the NONE size keeps the defaults. Adjust type NONE is reported and also keeps
     * the defaults.
     */
    private fun setRootRatioLayoutParams(ratio: Double) {
        val root = binding.root
        val params = defaultLayoutParams
        if (coverSize != CoverSize.NONE && ratio != 0.0) {
            when (adjustType) {
                AdjustType.WIDTH -> params.height = heightForWidth(params.width, ratio)
                AdjustType.HEIGHT -> params.width = widthForHeight(params.height, ratio)
                else -> reportUnsupportedAdjust()
            }
        }
        root.layoutParams = params
    }

    /**
     * Returns this view so the call can be chained after construction.
     */
    fun withCoverControl(controlName: String): Cover = this.also { coverControl = controlName }

    /**
     * The shimmer and the content container are always shown opposite to each other.
     */
    fun setShimmerVisible(show: Boolean) {
        binding.layoutCoverViewShimmer.setVisible(show)
        binding.container.setVisible(!show)
    }

    fun hideAudioIcon() = with(binding.iconAudio) {
        gone()
    }

    /**
     * The author count selects the plural form. The title and the list of author names are the
     * format arguments.
     */
    private fun setUpAccessibility(book: Book) {
        contentDescription = resources.getQuantityString(
            R.plurals.content_description_cover,
            book.authors.size,
            book.title,
            book.authors.map { it.name },
        )
    }

    /**
     * An audio or podcast kind shows the icon and makes the cover square. Otherwise the series
     * cover's ratio is used. The margin is left unchanged here.
     */
    fun setSeries(
        series: Series,
        adjustType: AdjustType = this.adjustType,
        coverSize: CoverSize = this.coverSize,
    ) {
        this.adjustType = adjustType
        this.coverSize = coverSize
        val audioKind = series.kinds.firstOrNull { it == SeriesKind.AUDIO || it == SeriesKind.PODCAST }
        if (audioKind != null) {
            binding.iconAudio.show()
            setRootRatioLayoutParams(1.0)
        } else {
            binding.iconAudio.gone()
            setRootRatioLayoutParams(series.cover.ratio)
        }
        bindSeries(series)
    }

    /**
     * Unlike setBook, the defaults here are HEIGHT and LARGE, not the current settings. The series
     * title is shown even when there is no book, and then nothing else is bound.
     */
    fun setSeriesPart(
        seriesPart: SeriesPart,
        adjustType: AdjustType = AdjustType.HEIGHT,
        coverSize: CoverSize = CoverSize.LARGE,
    ) {
        this.adjustType = adjustType
        this.coverSize = coverSize
        val book = seriesPart.book
        binding.seriesContainer.show()
        binding.seriesTitle.text = seriesPart.title
        if (book != null) {
            if (seriesPart.type == ResourceType.AUDIOBOOK) {
                binding.iconAudio.show()
                setRootRatioLayoutParams(1.0)
            } else {
                binding.iconAudio.gone()
                setRootRatioLayoutParams(book.cover.ratio)
            }
            bindBook(book)
            setIsBookAvailable(book)
            setUpAccessibility(book)
        }
    }

    /**
     * Uses the ratio of the last recorded cover. Null and 0 are both excluded, which prevents a
     * division by zero in heightForWidth.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // при размере NONE подгоняем сторону корня под соотношение сторон обложки после разметки
        val ratio = cover?.ratio.takeIf { it != 0.0 }
        if (coverSize == CoverSize.NONE && ratio != null) {
            // Posted so it runs after the current layout, when the root's width and height hold
            // their laid-out values.
            binding.root.post {
                val root = binding.root
                val params = root.layoutParams as ViewGroup.LayoutParams
                when (adjustType) {
                    AdjustType.WIDTH -> params.height = heightForWidth(binding.root.width, ratio)
                    AdjustType.HEIGHT -> params.width = widthForHeight(binding.root.height, ratio)
                    AdjustType.NONE -> reportUnsupportedAdjust()
                }
                root.layoutParams = params
            }
        }
    }

    /**
     * An explicit attribute value wins over the size's dimen. The same radius shapes the mask, the
     * card and the rounded image options.
     */
    val coverCornerRadius: Int
        get() = cornerRadiusOverride
            ?: context.dimen(coverSize.cornerRadiusRes)
}
