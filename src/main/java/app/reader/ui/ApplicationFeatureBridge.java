/*
 * Groups the calls made to the host app. A session is created from a SelectionState2 as a Marker,
 * and that same Marker is later passed to observeSession, which returns a Maybe, and to
 * closeSession. State loads as a Single, and requestPurchase reports back through the onResult
 * Function1. The remaining calls log events, open books, set the title, show dialogs, and pause or
 * resume.
 */
package app.reader.ui;

import app.marker3.Marker;
import app.selection.SelectionState2;

import com.lanvivan.reader.book.ui.ScreenType;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ApplicationFeatureBridge {
    Marker createSession(SelectionState2 selectionState2);

    void closeSession(Marker model);

    void logEvent(String trackingId, String contentType, String contentId);

    Single loadState();

    Maybe observeSession(Marker model);

    void openBook(String bookId);

    void pause();

    void requestPurchase(String contentId, String contentType, Integer numberOfPeriods, ScreenType parentScreenType, Function1 onResult);

    void resume();

    void setTitle(String title);

    void showDialog(boolean shouldShow, String textResource, Function0<?> sheetFactory);
}
