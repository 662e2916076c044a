/*
 * Drives the book reader. It opens a path at an optional location or bookmark, seeks, goes to
 * positions, applies setting snapshots with optional callbacks, and sets zoom. It exposes the
 * current state, the navigation mode, the reading progress, and an event Flowable. It also
 * provides reset and release. The nested helper class turns Kotlin-style calls that leave optional
 * arguments out into full calls to open and updateSettings.
 */
package reader.loading;

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences;
import com.lanvivan.reader.book.feature.rendering.presenter.state.ReaderPresenterState;
import com.lanvivan.reader.book.ui.viewmodel.BookLoadingInDirectionViewModel;
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource;

import app.layout.model.Bookmark;
import app.layout.model.Chunk;
import app.signal.BookLoadingRetryViewModel;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ReaderPresenter {

    ReaderPresenterState getCurrentState();

    ReaderPreferences.NavigationMode getNavigationMode();

    void seekTo(Bookmark bookmark);

    void open(
            String path,
            boolean ignorePagePosition,
            String location,
            Bookmark bookmark,
            boolean silent,
            boolean immediate
    );

    void goToPosition(String path, String position);

    LoadingStateSource getViewModel();

    BookLoadingRetryViewModel getReaderAnalytics();

    BookLoadingInDirectionViewModel getBookLoadingViewModel();

    Flowable observeEvents();

    void reset();

    void updateSettings(ReaderPreferences.Snapshot snapshot, boolean silent, Function0 onSuccess,
                        Function1 onFailure);

    void setZoom(double value);

    Chunk getReadingProgress();

    void release();

    // Default-argument helpers: each set bit of mask leaves the matching parameter at its default
    abstract class ReaderViewModelDefaults {
        /**
         * Bits 4, 8, 16 and 32 control location, bookmark, silent and immediate. path and
         * ignorePagePosition have no default, so bits 1 and 2 are not checked. For example, mask
         * 12 clears location and bookmark, while silent and immediate keep the values passed in.
         */
        public static void openWithDefaults(ReaderPresenter presenter, String path, boolean ignorePagePosition,
                                            String location, Bookmark bookmark, boolean silent, boolean immediate, int mask, Object marker) {
            // Any non-null marker is rejected, so callers always pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
            } else {
                if ((mask & 4) != 0) {
                    location = null;
                }

                if ((mask & 8) != 0) {
                    bookmark = null;
                }

                if ((mask & 16) != 0) {
                    silent = false;
                }

                if ((mask & 32) != 0) {
                    immediate = false;
                }

                presenter.open(path, ignorePagePosition, location, bookmark, silent, immediate);
            }
        }

        /**
         * Bit 4 clears onSuccess and bit 8 clears onFailure; settings and immediate are always
         * passed through as given. For example, mask 12 calls updateSettings with both callbacks
         * null.
         */
        public static void updateSettingsWithDefaults(ReaderPresenter presenter, ReaderPreferences.Snapshot settings,
                                               boolean immediate, Function0 onSuccess, Function1 onFailure, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: updateSettings");
            } else {
                if ((mask & 4) != 0) {
                    onSuccess = null;
                }

                if ((mask & 8) != 0) {
                    onFailure = null;
                }

                // The value named immediate here fills the parameter named silent in
                // updateSettings.
                presenter.updateSettings(settings, immediate, onSuccess, onFailure);
            }
        }
    }

}
