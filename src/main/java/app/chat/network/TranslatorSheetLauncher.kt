/*
 * Opens the translator's save-note bottom sheet from anywhere through a process-wide singleton.
 * install stores the repository, default listener and factory in lateinit fields. It must run
 * before showSheet, which otherwise throws UninitializedPropertyAccessException when it reads
 * translator. Each showSheet call builds a new sheet with its own presenter over the shared
 * repository.
 */
package app.chat.network

import android.content.Context
import app.translation.QuotePreferences
import app.translation.TypographicPreferences
import com.lanvivan.core.tanker.R
import translation.TranslationPresenter
import translationsheet.AvailabilityFragment

object TranslatorSheetLauncher {
    private lateinit var translator: ChatRepository
    private lateinit var onSaveNoteClickListener: AvailabilityFragment.SaveNoteListener
    private lateinit var bottomSheetHelper: AvailabilityFragment.Factory2

    /**
     * Calling this again replaces all three dependencies for later sheets.
     */
    fun install(
        translator: ChatRepository,
        onSaveNoteClickListener: AvailabilityFragment.SaveNoteListener,
        bottomSheetHelper: AvailabilityFragment.Factory2
    ) {
        this.translator = translator
        this.onSaveNoteClickListener = onSaveNoteClickListener
        this.bottomSheetHelper = bottomSheetHelper
    }

    /**
     * The title and the button share one string resource; the sheet is shown only after its
     * presenter, factory and listener are set.
     */
    fun showSheet(context : Context,
                  offset: Int,
                  isNightMode: Boolean,
                  maxNotes: Int,
                  quotePreferences: QuotePreferences,
                  typographicPreferences: TypographicPreferences,
                  onSaveNoteClickListener: AvailabilityFragment.SaveNoteListener?)
    {
        AvailabilityFragment(context, offset, maxNotes, isNightMode, quotePreferences, typographicPreferences)
            .also {
                it.presenter = TranslationPresenter(translator)
                it.title = context.getString(R.string.translator_save_note)
                it.buttonText = context.getString(R.string.translator_save_note)
                it.setFactory(bottomSheetHelper)
                // Falls back to the listener given to install()
                it.setSaveNoteListener(onSaveNoteClickListener ?: this.onSaveNoteClickListener)
                it.show()
            }
    }
}
