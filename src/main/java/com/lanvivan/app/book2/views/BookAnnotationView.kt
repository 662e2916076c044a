/*
 * Builds the annotation block of a book or series screen: editor note, annotation text with a
 * show-more cut, topic buttons, and meta rows for authors, translators, publishers, narrators,
 * illustrators, owner, years and age label. bindBook and bindSeries are the entry points; each
 * fills rows through private setUp helpers, which hide a row when its data is null or empty.
 * Participant rows go through bindNames and buildAuthorList, whose clickable names log a meta
 * analytics event and open the author screen. The host assigns the three callback properties, and
 * updateTopicLoading later marks the topic button whose slug matches a loading URL.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.core.ui.utils.addChildView
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.getInteger
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setTextHandlingEmpty
import com.lanvivan.core.ui.utils.setTextHandlingEmptyLimited
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.R
import com.lanvivan.utils.ageLabel
import com.lanvivan.utils.linkify
import databinding.ViewBook2AnnotationViewBinding
import app.book.model.AudioBookSummary
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import app.text.spans.setClickableAll
import app.text.spans.setColorAll

class BookAnnotationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Read once at construction; it is both the cut-off for the collapsible annotation and the
     * length bindBook compares the raw annotation against.
     */
    private val annotationMaxLength = context.getInteger(R.integer.book_screen__annotation_max_length)

    /**
     * bindSeries passes on the value held at the moment it runs, so this must be assigned before
     * bindSeries for link taps to be reported; bindBook installs no link handling.
     */
    var onUrlClick: ((url: String) -> Unit)? = null
    /**
     * Receives the topic of a pressed button created by setUpTopics.
     */
    var onTopicClick: ((topic: ShowcaseNavigation) -> Unit)? = null
    /**
     * bindBook wraps this in a lambda that reads the property only when the annotation is
     * expanded, so it may be assigned after binding.
     */
    var onAnnotationExpanded: (() -> Unit)? = null

    private val binding by viewBinding(ViewBook2AnnotationViewBinding::inflate)

    /**
     * setupAvailability runs last and can hide whole sections the earlier calls filled;
     * isSeriesEditorAnnotation switches the annotation to full HTML rendering with no length cut.
     */
    fun bindBook(book: Book, showcaseNavigations: List<ShowcaseNavigation>, isSeriesEditorAnnotation: Boolean) {
        setUpEditorAnnotation(book.editorText)

        val annotation = book.annotation

        val isReallyEmptyAnnotation = annotation.isNullOrEmpty()
        setAnnotationText(book.annotation, isSeriesEditorAnnotation) { onAnnotationExpanded?.invoke() }
        setUpTopics(showcaseNavigations)

        setUpExtraInfo(book)
        setUpTranslators(book.translatorList)
        setUpAuthors(book.authors)
        // Only Book2 carries publishers here; any other type yields an empty list, which hides the
        // publisher row.
        setUpPublishers((book as? Book2)?.publishers.orEmpty())
        setUpAgeRestriction(book)
        // Short-circuit evaluation means the non-null assertion is reached only for a non-empty
        // annotation; if the limit were 500, a 300-character annotation passes and a 600-character
        // one does not.
        if (isReallyEmptyAnnotation || annotation!!.length <= annotationMaxLength) {
            setUpExtraInfo(book)
        }

        // The safe casts turn every other book type into an empty list, which hides the narrator
        // and illustrator rows.
        setUpNarrators((book as? Audiobook)?.narrators.orEmpty())
        setUpIllustrators((book as? Comicbook)?.illustrators.orEmpty())
        if (book is Book2) setUpIllustrators(book.illustrators.orEmpty())
        setupAvailability(book)
    }

    /**
     * layoutAnnotation follows book.isVisible; the meta rows also need a non-explicit book, and
     * since isRated is always false only explicit audiobooks lose their topics.
     */
    private fun setupAvailability(book: Book) {
        binding.layoutAnnotation.setVisible(book.isVisible)
        binding.layoutMeta.setVisible(book.isVisible && !book.isExplicit)
        binding.annotationTopicsContainer.setVisible(!(book.isRated || book.isExplicit))
    }

    fun bindSeries(series: Series) {
        // bindBook never restores this padding, so it stays zero if the same view is later bound
        // to a book.
        binding.annotation.setPaddings(top = 0, bottom = 0)

        // Takes the length-limited path with no expansion callback.
        setAnnotationText(series.description)
        setUpTopics(series.showcaseNavigations)
        bindUrlClick(urlClickListener = onUrlClick)
    }

    private fun setUpNarrators(narrators: List<Author>) {
        bindNames(
                pluralsResId = R.plurals.book_screen__participant_narrator,
                list = narrators,
                view = binding.annotationNarrators,
                source = "narrator"
        )
    }

    private fun setUpPublishers(publishers: List<Author>) {
        bindNames(
                pluralsResId = R.plurals.book_screen__participant_publisher,
                list = publishers,
                view = binding.annotationPublisher,
                source = "publisher"
        )
    }

    private fun setUpTranslators(translators: List<Author>) {
        bindNames(
                pluralsResId = R.plurals.book_screen__participant_translator,
                list = translators,
                view = binding.annotationTranslators,
                source = "translator"
        )
    }

    private fun setUpAuthors(authors: List<Author>) {
        bindNames(
                pluralsResId = R.plurals.book_screen__participant_author,
                list = authors,
                view = binding.annotationAuthors,
                source = "author"
        )
    }

    private fun setUpIllustrators(illustrators: List<Author>) {
        bindNames(
                pluralsResId = R.plurals.book_screen__participant_illustrator,
                list = illustrators,
                view = binding.annotationIllustrators,
                source = "illustrator"
        )
    }

    /**
     * Empty URLs are dropped before the listener sees them.
     */
    private fun bindUrlClick(urlClickListener: ((url: String) -> Unit)?) {
        binding.annotation.linkify { url ->
            if (url.isNotEmpty()) urlClickListener?.invoke(url)
        }
    }

    /**
     * LinkMovementMethod makes the clickable spans from buildAuthorList respond to taps; it is set
     * even when the row is hidden.
     */
    private fun bindNames(pluralsResId: Int, list: List<Author>, view: TextView, source: String) {
        val isShow = list.isNotEmpty()
        view.setVisible(isShow)
        if (isShow) {
            view.text = buildAuthorList(pluralsResId, list, source)
        }
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    // Lists at most MAX_VISIBLE_ITEMS clickable names; longer lists end with an "etc." suffix
    private fun buildAuthorList(pluralsResId: Int, list: List<Author>, source: String): Spannable =
            SpannableStringBuilder().also { set ->
                list.take(MAX_VISIBLE_ITEMS).forEachIndexed { index, author ->
                    set.append(SpannableString(author.name.uppercase()).setClickableAll(action = { openAuthorScreen(author, source) }))
                    // The check uses the full list size, so with 10 authors each of the 8 shown
                    // names gets a trailing ", " before ETC., while with 3 authors the last name
                    // gets none.
                    if (index < list.size - 1) {
                        set.append(", ")
                    }
                }
                // Coloring is applied before the etc. suffix and the plural prefix are added.
                set.setColorAll(context.getThemeAttrData(R.attr.colorClickable))
                if (list.size > MAX_VISIBLE_ITEMS) {
                    set.append(resources.getString(R.string.book_screen__etc).uppercase())
                }

                // The plural form is chosen by the full count, e.g. 10, not by the 8 names shown.
                val text = resources.getQuantityString(
                        pluralsResId,
                        list.size
                ).uppercase()
                set.insert(0, "$text ")
            }

    /**
     * Logs the click with the row's source label and the author's uuid, then starts the author
     * screen for that uuid.
     */
    private fun openAuthorScreen(author: Author, source: String) {
        logMetaEvent(source, author.uuid)
        AuthorActivity.AuthorActivityBuilder(context)
                .setAuthorUuid(author.uuid)
                .start()
    }

    private fun setUpOwner(book: Book) {
        with(binding.annotationOwner) {
            // The row is shown, with its label, only for a non-blank ownerTitle.
            val isVisible = book.ownerTitle.isNullOrBlank()
            setVisible(!isVisible)

            if (!isVisible) {
                text = formatLabel(R.string.book_screen__owner, book.ownerTitle)
            }
        }
    }

    private fun setUpExtraInfo(book: Book) {
        setUpOwner(book)
        setUpOriginalYear(book)
        setUpPublicationYear(book)
    }

    private fun setUpPublicationYear(book: Book) {
        binding.annotationPublicationYear.apply {
            val isVisible = book.publicationYear != null
            setVisible(isVisible)

            if (isVisible) {
                text = formatLabel(R.string.book_screen__publication_year, book.publicationYear)
            }
        }
    }

    private fun setUpOriginalYear(book: Book) {
        // For comic books the volume fills the original-year row; types other than Book2 and
        // Comicbook give null and hide it.
        val year = when (book) {
            is Book2 -> book.originalYear
            is Comicbook -> book.volume
            else -> null
        }
        with(binding.annotationOriginalYear) {
            val isVisible = year != null
            setVisible(isVisible)

            if (isVisible) {
                // year is non-null in this branch, so toString never yields the text "null".
                text = formatLabel(R.string.book_screen__original_year, year.toString())
            }
        }
    }

    private fun setUpTopics(topics: List<ShowcaseNavigation>) {
        val container = binding.annotationTopicsContainer
        // Only TopicMiniButtonView children count; any other child of the container is ignored.
        val oldButtons: List<TopicMiniButtonView> =
                (0 until container.childCount).mapNotNull { container.getChildAt(it) as? TopicMiniButtonView }

        // Buttons are built only when the container holds none, so a later call with a different
        // list leaves the first set in place.
        if (oldButtons.isEmpty()) {
            topics.forEach {
                val button = TopicMiniButtonView(context)
                button.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                button.topic = it

                button.setPaddings(top = 8.dp())
                // The lambda reads onTopicClick when tapped, so the property may be assigned after
                // binding.
                button.onTopicClick = { onTopicClick?.invoke(it) }
                binding.annotationTopicsContainer.addChildView(button)
            }
        }
    }

    private fun setUpEditorAnnotation(title: String?) = binding.editorAnnotation.setTextHandlingEmpty(title)

    private fun setAnnotationText(
            markup: String?,
            isSeriesEditorAnnotation: Boolean = false,
            onAnnotationExpanded: (() -> Unit)? = null
    ) {
        if (isSeriesEditorAnnotation) {
            // Html.fromHtml output is trimmed of surrounding whitespace; null markup sets null
            // text.
            binding.annotation.text = markup?.let { Html.fromHtml(it).trim() }
        } else {
            binding.annotation.setTextHandlingEmptyLimited(
                    text = markup,
                    limit = annotationMaxLength,
                    color = context.getThemeAttrData(R.attr.colorSecondary),
                    suffixMore = context.getString(R.string.common__show_more),
                    onAnnotationExpanded = onAnnotationExpanded
            )
        }
        // Visibility tests the raw markup, so whitespace-only markup keeps the view shown.
        binding.annotation.setVisible(!markup.isNullOrEmpty())
        // Accessibility gets the unrendered markup string, not the displayed text.
        binding.annotation.contentDescription = markup
    }

    private fun setUpAgeRestriction(book: Book) {
        val ageRestrictionLabel = book.ageLabel
        with(binding.annotationAgeRestriction) {
            setVisible(ageRestrictionLabel != null)

            if (ageRestrictionLabel != null) {
                text = formatLabel(R.string.common__age_restriction, ageRestrictionLabel)
            }
        }
    }

    /**
     * The value is uppercased and colored before the label text and a space are inserted at index
     * 0.
     */
    private fun formatLabel(@StringRes resId: Int, value: String?): SpannableStringBuilder =
            SpannableStringBuilder().also { set ->
                set.append(value?.uppercase())
                set.setColorAll(context.getThemeAttrData(R.attr.colorTertiary))
                set.insert(0, "${resources.getString(resId)} ")
            }

    /**
     * Each button is set loading exactly when its topic's paramsSlug equals url; every other
     * button, including one without a topic, is cleared, so a non-matching URL clears all of them.
     */
    fun updateTopicLoading(url: String) {
        val container = binding.annotationTopicsContainer
        (0 until container.childCount).mapNotNull { container.getChildAt(it) as? TopicMiniButtonView }.forEach {
            it.isLoading = (it.topic?.paramsSlug == url)
        }
    }

    private companion object {
        private const val MAX_VISIBLE_ITEMS = 8
    }

    init {
        // IMPORTANT_FOR_ACCESSIBILITY_NO covers only this container, not its children.
        setBackgroundColor(context.getThemeAttrData(R.attr.colorPrimary))
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}

// The model members that hold what the rows show: Book2, Audiobook and Comicbook each keep their own.
private val Book.editorText: String?
    get() = when (this) { is Book2 -> editorAnnotation; is AudioBookSummary -> editorAnnotation; is Comicbook -> editorAnnotation; else -> null }

/**
 * Types matched by none of the three branches give an empty list, which hides the translator row.
 */
private val Book.translatorList: List<Author>
    get() = when (this) { is Book2 -> translators; is AudioBookSummary -> translators; is Comicbook -> translators; else -> emptyList() }

/**
 * Comicbook and other unmatched types give null, which hides the owner row.
 */
private val Book.ownerTitle: String?
    get() = when (this) { is Book2 -> ownerCatalogTitle; is AudioBookSummary -> ownerCatalogTitle; else -> null }

/** Adult as the covers tell it: an explicit audiobook. */
private val Book.isExplicit: Boolean
    get() = this is Audiobook && explicit

/** No model member holds a rated flag. */
private val Book.isRated: Boolean
    get() = false

/** No model member holds the publication year, so its row stays empty. */
private val Book.publicationYear: String?
    get() = null
