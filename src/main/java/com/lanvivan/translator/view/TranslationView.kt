/*
 * Shows a translation inside a vertical LinearLayout inflated from a layout, holding a loading
 * spinner, an error text that doubles as a retry button, and main and secondary texts. Each show
 * method first runs hide() on every child and then fades in only the views for the new state.
 * Phrase results put their first result in mainText. Dictionary results put the original text in
 * mainText and a styled list of parts of speech with indented meanings in secondaryText. Style
 * registration follows window attach and detach, and the font properties restyle mainText when
 * they change.
 */
package com.lanvivan.translator.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.showAnimated
import com.lanvivan.styler.Control
import app.util6.ChangeNotifyingProperty
import spans.applyParagraphSpan
import spans.applySpanToWhole
import app.style.ProgressBarStyleApplier
import app.style.StyleManager
import style.toRoleViews
import app.translation.TranslationResult
import app.translation.TranslationResult.DictionaryTranslation
import app.translation.TranslationResult.PhraseTranslation
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.translator.R as AppResources

internal class TranslationView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    companion object {
        const val MAX_LINES = 8
    }

    /**
     * Child lookups are lazy, so none may be read before init inflates the layout.
     */
    internal val loader: ProgressBar by lazy { findViewById<View>(AppResources.id.progress) as ProgressBar }
    internal val mainText: TextView by lazy { findViewById<View>(AppResources.id.main_text) as TextView }
    internal val secondaryText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(AppResources.id.secondary_text) as TextView
    }
    internal val error: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(AppResources.id.error_message) as TextView
    }

    /**
     * The error text is restyled by Control.ACCENT, which tints its start compound drawable, so
     * the layout's error view needs one.
     */
    private val styleableViews by lazy {
        setOf(
            toRoleViews(ProgressBarStyleApplier, loader),
            toRoleViews(Control.ACCENT, error)
        )
    }

    var typeface: Typeface by ChangeNotifyingProperty<Typeface> { _, newValue ->
        mainText.typeface = newValue
    }
    /**
     * Both font properties start at -1, which is never applied, so any first assignment other than
     * -1 reaches mainText.
     */
    var fontSize: Int by FontSizeObserver(-1, this)
    var fontSpacing: Float by FontSpacingObserver(-1f, this)
    /**
     * Read by showError. If it is null, the error view shows empty text and analytics receives an
     * empty string.
     */
    var errorMessage: String? = null

    private val translationOffset by lazy { resources.getDimensionPixelSize(UiResources.dimen.padding_medium_large) }
    private val partOfSpeechColor by lazy { resources.getColor(UiResources.color.dark_60) }
    private val wordTranslationColor by lazy { resources.getColor(UiResources.color.dark) }

    var onRetryClickListener: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the layout's views become this view's children, which the
        // lookups and hideChildViews rely on.
        LayoutInflater.from(context).inflate(AppResources.layout.view_translation, this, true)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setLayoutParams(layoutParams)
        // A tap on the error text does nothing until onRetryClickListener is set.
        error.setOnClickListener {
            onRetryClickListener?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before super, mirroring registration after super in onAttachedToWindow, so
        // StyleManager only holds these views while attached.
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    fun bind(originalText: String, translation: TranslationResult) {
        when (translation) {
            is PhraseTranslation -> showFirstResult(translation)
            is DictionaryTranslation -> showTranslation(originalText, translation)
        }
    }

    fun showError(throwable: Throwable) {
        hideChildViews()
        error.text = errorMessage
        error.fadeIn()
        // throwable.message may be null and is passed through as is.
        AppAnalytics.trackErrorShown(errorMessage ?: "", throwable.message, false)
    }

    fun showLoading() {
        hideChildViews()
        loader.fadeIn()
    }

    private fun hideChildViews() {
        // childCount is read once, and the safe call skips any null child.
        repeat(childCount) { getChildAt(it)?.hide() }
    }

    private fun View.fadeIn() {
        showAnimated(true, 500L)
    }

    private fun appendSection(builder: SpannableStringBuilder, title: String, definitions: List<String>?): SpannableStringBuilder {
        // A null or empty list adds nothing, not even the title. For example, ("verb", []) leaves
        // the builder unchanged.
        if (definitions == null || definitions.isEmpty()) return builder
        builder.append(title.createPartOfSpeechSpan()).append('\n')
        definitions.forEachIndexed { i, definition ->
            builder.append(definition.createWordSpan())
            // Every definition ends with a newline, so each one is its own paragraph, and its
            // leading-margin span keeps that paragraph indented.
            builder.append('\n')
        }
        return builder
    }

    /**
     * For example, results [noun: ["cat", "kitten"], verb: null] build "noun\ncat\nkitten\n", an
     * italic title followed by indented meanings. The verb section is skipped.
     */
    private fun buildTranslationText(translation: DictionaryTranslation): Spannable {
        val builder = SpannableStringBuilder()

        translation.results.forEach {
            appendSection(builder, it.partOfSpeech, it.meanings)
        }

        return builder
    }

    private fun showFirstResult(translation: PhraseTranslation) {
        hideChildViews()
        // first() throws if results is empty, so a PhraseTranslation must carry at least one
        // result.
        mainText.text = translation.results.first()
        mainText.fadeIn()
    }

    private fun showTranslation(originalText: String, translation: DictionaryTranslation) {
        hideChildViews()
        mainText.text = originalText
        secondaryText.text = buildTranslationText(translation)
        mainText.fadeIn()
        secondaryText.fadeIn()
    }

    private fun String.createPartOfSpeechSpan(): SpannableString {
        val spannable = SpannableString(this)
        // Italic plus partOfSpeechColor across the whole title.
        spannable.applySpanToWhole(StyleSpan(Typeface.ITALIC))
        spannable.applySpanToWhole(ForegroundColorSpan(partOfSpeechColor))
        return spannable
    }

    private fun String.createWordSpan(): SpannableString {
        val spannable = SpannableString(this)
        // Indents the meaning by translationOffset pixels.
        spannable.applyParagraphSpan(LeadingMarginSpan.Standard(translationOffset))
        spannable.applySpanToWhole(ForegroundColorSpan(wordTranslationColor))
        return spannable
    }

    private class FontSizeObserver(initialValue: Int, private val view: TranslationView) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                // The textSize setter takes scaled pixels, so a fontSize of 16 gives 16sp.
                view.mainText.textSize = newValue.toFloat()
            }
        }
    }

    private class FontSpacingObserver(initialValue: Float, private val view: TranslationView) : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (oldValue != newValue) {
                view.mainText.setLineSpacing(0f, newValue)
            }
        }
    }
}
