/*
 * Declares the reader component and its Builder, through which the reader's runtime objects are
 * bound as instances. These objects are the book, web view, placeholder and image views, view
 * model, progress source, settings and UI callbacks. Each with-method returns the builder for
 * chaining, and build produces the component once the instances are supplied.
 */
package app.reader.di;

import android.widget.ImageView;

import com.lanvivan.reader.book.BookReader;
import com.lanvivan.reader.book.BookReaderActivityViewModel;
import com.lanvivan.reader.book.feature.rendering.view.WebViewContentPlaceholderView;
import com.lanvivan.reader.book.ui.BookmarkViews;
import com.lanvivan.reader.book.webview.ReaderWebView;
import com.lanvivan.reader.book.webview.manager.LorleVikWebViewManager;

import dagger.BindsInstance;

import notch.NotchManager;

import org.jetbrains.annotations.NotNull;

import renlenex.UiProgressForwarder;

public interface ReaderComponent {
  public interface Builder {
    @NotNull
    Builder withAnalytics(@BindsInstance @NotNull UiProgressForwarder tracker);

    @NotNull
    Builder withBook(@BindsInstance @NotNull BookReader book);

    @NotNull
    Builder withWebView(@BindsInstance @NotNull ReaderWebView web);

    @NotNull
    Builder withContentPlaceholder(@BindsInstance @NotNull WebViewContentPlaceholderView view);

    @NotNull
    Builder withPageNavigator(@BindsInstance @NotNull PageNavigator val);

    @NotNull
    Builder withLorleVikManager(@BindsInstance @NotNull LorleVikWebViewManager val);

    /**
     * Two setters take an ImageView, one for the page image and one for the cover. Passing the
     * views to the wrong setter still compiles, so the call site must match each view to its
     * setter.
     */
    @NotNull
    Builder withPageImageView(@BindsInstance @NotNull ImageView val);

    @NotNull
    Builder withViewModel(@BindsInstance @NotNull BookReaderActivityViewModel val);

    @NotNull
    Builder withProgressSource(@BindsInstance @NotNull ReadingProgressProvider val);

    @NotNull
    Builder withSettings(@BindsInstance @NotNull NotchManager val);

    @NotNull
    Builder withCoverImageView(@BindsInstance @NotNull ImageView val);

    @NotNull
    Builder withUiCallbacks(@BindsInstance @NotNull BookmarkViews val);

    ReaderComponent build();
  }
}
