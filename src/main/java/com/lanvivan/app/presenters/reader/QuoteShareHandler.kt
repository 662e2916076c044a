/*
 * Shares a quote through ShareManager, taking the sheet style, system UI theme and brightness from
 * reader preferences. If the quote is null or empty, it posts a ShareErrorEvent that names the
 * marker instead.
 */
package com.lanvivan.app.presenters.reader

import android.app.Activity
import brightness.BrightnessSettings
import com.lanvivan.core.model.Quote
import com.lanvivan.reader.book.preferences.ReaderPreferences
import com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme
import com.lanvivan.utils.sharing.ShareManager
import marker.MarkerResult

/**
 * Обработчик цитаты, созданной из маркера: делится ею или сообщает об ошибке.
 */
internal class QuoteShareHandler(
    private val activity: Activity,
    private val marker: MarkerResult,
    private val presenter: BookReaderActivityPresenter,
) : (Quote?) -> Unit {
    override fun invoke(quote: Quote?) {
        // isEmpty is read only once the null check passes, so a null quote never reaches the share
        // call.
        if (quote != null && !quote.isEmpty) {
            ShareManager().share(
                activity,
                quote,
                ReaderPreferences.bottomSheetStyle,
                when {
                    // Fullscreen reading hides system UI while sharing; otherwise the current
                    // theme is kept.
                    ReaderPreferences.isFullscreenForReader2 -> SystemUiTheme.HIDE
                    else -> SystemUiTheme.CURRENT_THEME
                },
                BrightnessSettings.of(
                    ReaderPreferences.brightness2,
                    ReaderPreferences.isAutoBrightness,
                ),
            )
        } else {
            // Null and empty quotes both end here, so the event text alone cannot tell them apart.
            presenter.sendEvent(
                BookReaderActivityPresenter.Event.ShareErrorEvent(message = "Could not share marker! marker = $marker")
            )
        }
    }
}
