/*
 * Callbacks for reader text selection, highlights, notes and bookmarks. They cover selection
 * changes and clears, and showing a selection menu or note dialog against an Activity. They also
 * cover adding, updating, removing and finding highlights by CFI string, and reporting a created
 * CFI with its selected text.
 */
package app.reader.selection;

import android.app.Activity;

import com.lanvivan.feature.cfi.Cfi;
import com.lanvivan.feature.reader2.selection.api.model.SelectionState;

import app.book.model.ReaderQuote;

import kotlin.coroutines.Continuation;

public interface SelectionActions {
    boolean isEnabled();
    Object awaitSelection(Continuation continuation);
    void onSelectionChanged(SelectionState.TextSelection selection);
    void onSelectionCleared(SelectionState.TextSelection selection);
    void showSelectionMenu(Activity activity, SelectionState.TextSelection selection);

    void onHighlightAdded(ReaderQuote highlight);
    void onHighlightUpdated(ReaderQuote highlight);
    void onHighlightRemoved(ReaderQuote highlight);
    ReaderQuote findHighlight(String cfi);

    void onNoteClicked(ReaderQuote note);
    void showNoteDialog(Activity activity, ReaderQuote quote);
    void onBookmarkAdded(ReaderQuote bookmark);
    void onCfiCreated(String key, String selectedText, Cfi cfi);
}
