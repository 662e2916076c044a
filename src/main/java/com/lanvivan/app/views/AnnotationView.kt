/*
 * Shows a shelf's annotation, its topic buttons and four lines of linked people names (authors,
 * translators, illustrators, narrators), all filled in by bind from one Bookshelf. URL and topic
 * clicks go out through the replaceable callbacks property. A click on a person's name is logged
 * through logMeta and opens AuthorActivity from this view. Each people line is built by
 * buildNamesText and shown by bindPeople, and bind reads the resulting visibility of every section
 * to set the annotation's bottom padding.
 */
package com.lanvivan.app.views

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
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.lanvivan.R
import com.lanvivan.app.author.AuthorActivity
import com.lanvivan.app.book2.views.TopicMiniButtonView
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.addChildView
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setCollapsibleText
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.utils.linkify
import databinding.ViewAnnotationBinding
import app.book.model.Author
import app.book.model.ShowcaseNavigation
import app.text.spans.setClickableAll
import app.text.spans.setColorAll
import extensions.nullIfBlank

/**
 * Представление с аннотацией и деталями полки.
 * В зависимости от наличия данных, соответствующие элементы скрываются, а нижний отступ аннотации убирается.
 */
class AnnotationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Receives the clicks that this view does not handle itself; a person's name click goes
     * straight to openAuthor instead.
     */
    interface Callbacks {

        fun onTopicClick(topic: ShowcaseNavigation)

        fun onUrlClick(url: String)

        companion object Defaults {

            // One shared no-op instance, built once, that every new AnnotationView starts with
            // until callbacks is set.
            private val DEFAULT_CALLBACKS: Callbacks = createDefaults()

            fun getDefaultCallbacks(): Callbacks = DEFAULT_CALLBACKS

            // Wraps plain lambdas as Callbacks; any lambda left out defaults to doing nothing.
            fun createDefaults(
                onUrlClickListener: (String) -> Unit = { }, onTopicClickListener: (ShowcaseNavigation) -> Unit = { }
            ): Callbacks {
                return object : Callbacks {

                    override fun onTopicClick(navigation: ShowcaseNavigation) = onTopicClickListener.invoke(navigation)

                    override fun onUrlClick(url: String) = onUrlClickListener.invoke(url)
                }
            }
        }
    }

    private val binding by viewBinding(ViewAnnotationBinding::inflate)
    /**
     * Theme colours are read once at construction: the secondary one is passed to the collapsed
     * annotation text, and the accent one tints person names.
     */
    private val secondaryTextColor = context.getThemeAttrData(android.R.attr.textColorSecondary)
    private val accentColor = context.getThemeAttrData(R.attr.colorAccent)
    /**
     * Lazy, so the integer resource is read on the first collapsed annotation; it is the limit
     * passed to setCollapsibleText.
     */
    private val maxCollapsedLength by lazy { resources.getInteger(R.integer.journal_collapsed_annotation_max_lines) }

    /**
     * Replace this before the user can click; until then URL and topic clicks are dropped.
     */
    var callbacks: Callbacks = Callbacks.getDefaultCallbacks()

    init {
        // Full width and content height by default; a parent may replace these when it adds the
        // view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(bookshelf: Bookshelf) {
        // Sets the annotation text in collapsed form; the lambda runs when the text is expanded
        // and links it again.
        setAnnotationText(bookshelf.annotation) {
            binding.annotation.linkify {
                openUrl(it)
            }
        }

        // Turns links in the just-set text into clickable spans that go to openUrl.
        binding.annotation.linkify(::openUrl)

        setupTopics(bookshelf.showcaseNavigations)

        // When resourceCreators is null, none of the four people lines is touched here; a null
        // list inside it skips only that line.
        bookshelf.resourceCreators?.run {
            authors?.let(::bindAuthors)
            translators?.let(::bindTranslators)
            illustrators?.let(::bindIllustrators)
            narrators?.let(::bindNarrators)
        }

        // Bottom padding is needed only as space before a visible section below the annotation:
        // for example, with only topics visible it is 16dp, and with nothing below it is 0.
        val bottomPadding =
            if (binding.authors.isVisible
                || binding.narrators.isVisible
                || binding.illustrators.isVisible
                || binding.translators.isVisible
                || binding.topicsContainer.isVisible
            ) {
                16
            } else 0
        binding.annotation.updatePadding(bottom = dpToPx(bottomPadding))
    }

    private fun openUrl(url: String) {
        // Only a URL that passes through nullIfBlank as non-null reaches the callback.
        url.nullIfBlank()?.let(callbacks::onUrlClick)
    }

    /**
     * Builds "LABEL NAME1, NAME2, …" with each name uppercased and clickable; the label's plural
     * form follows the full list size, not the number shown.
     */
    private fun buildNamesText(@PluralsRes pluralsResId: Int, authors: List<Author>, analyticsType: String?): Spannable {
        val result = SpannableStringBuilder()
        // At most MAX_VISIBLE_NAMES names are shown.
        authors.take(MAX_VISIBLE_NAMES).forEachIndexed { index, author ->
            // Выделяем ссылки и обрабатываем клики.
            val nameString = result
                .append(
                    SpannableString(author.name.uppercase()).setClickableAll {
                        openAuthor(author, analyticsType)
                    }
                )

            // После всех ссылок, кроме последней, добавляем запятую.
            if (index < authors.lastIndex) {
                nameString.append(", ")
            }
        }

        // Applied before the suffix and the prefix are added, so only the names and commas take
        // the accent colour.
        result.setColorAll(accentColor)

        // Для случаев, когда указано очень большое количество авторов - сокращаем
        // список и добавляем приписку об остальных именах.
        if (authors.size > MAX_VISIBLE_NAMES) {
            result.append(getStringUpper(R.string.annotation_more_names))
        }

        // Теперь формируем разговорный текст а-ля "перевод авторов: автор1, автор2"
        val stringBuilder = getQuantityStringUpper(pluralsResId, authors.size) + " "
        // Inserting at 0 shifts the existing click and colour spans along with their text, so they
        // still cover the names.
        result.insert(0, stringBuilder)

        return result
    }

    private fun getQuantityStringUpper(@PluralsRes resId: Int, quantity: Int) = resources.getQuantityString(resId,quantity).uppercase()

    private fun getStringUpper(@StringRes resId: Int) = resources.getString(resId).uppercase()

    private fun openAuthor(author: Author, analyticsType: String?) {
        // The click is logged before the author screen is started.
        logMeta(analyticsType, author.uuid)
        AuthorActivity.AuthorActivityBuilder(context)
            .setAuthorUuid(author.uuid)
            .start()
    }

    /**
     * The expanded form renders the text as HTML and trims it; the collapsed form cuts it to
     * maxCollapsedLength and adds a "more" label in the secondary colour that calls onExpand.
     */
    private fun setAnnotationText(annotationText: String?, expanded: Boolean = false, onExpand: (() -> Unit)? = null) {
        val annotationView = binding.annotation

        // Скрываем аннотацию если она пустая
        annotationView.setVisible(!annotationText.isNullOrEmpty())

        if (expanded) {
            // With null text the view gets null and is already hidden by the line above.
            annotationView.text = annotationText?.let { Html.fromHtml(annotationText).trim() }
        } else {
            val more = context.getString(R.string.shelves_journal_more)
            annotationView.setCollapsibleText(annotationText, maxCollapsedLength, secondaryTextColor, more, onExpandClick = onExpand)
        }
    }

    private fun onTopicClick(topic: ShowcaseNavigation) {
        callbacks.onTopicClick(topic)
    }

    /**
     * Shows the container only when there are topics, and creates one button per topic with 8dp
     * top margin.
     */
    private fun setupTopics(uuids: List<ShowcaseNavigation>) {
        binding.topicsContainer.setVisible(uuids.isNotEmpty())

        val topicsContainer = binding.topicsContainer
        // Only TopicMiniButtonView children count; any other child in the container is ignored
        // here.
        val children = (0 until topicsContainer.childCount).mapNotNull { index -> topicsContainer.getChildAt(index) as? TopicMiniButtonView }
        // Если вьюхи не созданы - создаём.
        if (children.isEmpty()) {
            for (topic in uuids) {
                val topicView = TopicMiniButtonView(context)
                topicView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                topicView.topic = topic

                topicView.setMargins(top = dpToPx(8))
                // Captures this topic so each button reports its own navigation.
                topicView.onTopicClick = {
                    onTopicClick(topic)
                }

                binding.topicsContainer.addChildView(topicView)
            }
        }
    }

    private fun bindAuthors(authors: List<Author>) = bindPeople(R.plurals.udc_author_labeled, authors, binding.authors, "author")

    /**
     * The analyticsType label passes through to openAuthor and logMeta for every name click in
     * this line.
     */
    private fun bindPeople(@PluralsRes pluralsResId: Int, people: List<Author>, textView: TextView, analyticsType: String?) {
        val noPeople = people.isEmpty()

        textView.setVisible(!noPeople)

        if (!noPeople) {
            val nameString = buildNamesText(pluralsResId, people, analyticsType)
            textView.text = nameString
        }
        // Требуется для работы кликабельных span'ов.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindIllustrators(illustrators: List<Author>) =
        bindPeople(R.plurals.udc_illustrator_labeled, illustrators, binding.illustrators, "illustrator")

    private fun bindNarrators(narrators: List<Author>) =
        bindPeople(R.plurals.udc_narrator_labeled, narrators, binding.narrators, "narrator")

    private fun bindTranslators(translators: List<Author>) =
        bindPeople(R.plurals.udc_translator_labeled, translators, binding.translators, "translator")

    companion object {

        // Cap on names shown per people line; the rest are replaced by one "more names" text.
        const val MAX_VISIBLE_NAMES = 8
    }
}
