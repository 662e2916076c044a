/*
 * Declares the reader's Dagger component, which joins ReaderComponent and ReaderEntryPoint,
 * together with its builder. Each builder setter hands one object that already exists (the web
 * view, image views, LorleVik manager, view model, navigator, progress source and others) to the
 * graph with @BindsInstance, so the graph can inject it instead of constructing it. Every setter
 * returns the builder so that calls can be chained.
 */
package com.lanvivan.app;

import android.widget.ImageView;

import app.reader.di.PageNavigator;
import app.reader.di.ReaderComponent;
import app.reader.di.ReaderEntryPoint;
import app.reader.di.ReadingProgressProvider;

import com.lanvivan.reader.book.BookReader;
import com.lanvivan.reader.book.BookReaderActivityViewModel;
import com.lanvivan.reader.book.feature.rendering.view.WebViewContentPlaceholderView;
import com.lanvivan.reader.book.ui.BookmarkViews;
import com.lanvivan.reader.book.webview.ReaderWebView;
import com.lanvivan.reader.book.webview.manager.LorleVikWebViewManager;

import dagger.BindsInstance;
import dagger.hilt.internal.GeneratedComponent;

import notch.NotchManager;

import org.jetbrains.annotations.NotNull;

import renlenex.UiProgressForwarder;

public abstract class BookReaderWebViewComponent implements ReaderComponent, ReaderEntryPoint, GeneratedComponent {

    interface BookReaderWebViewComponentBuilder extends ReaderComponent.Builder {
        @Override
        @NotNull
        ReaderComponent.Builder withLorleVikManager(@BindsInstance @NotNull LorleVikWebViewManager manager);

        @Override
        @NotNull
        ReaderComponent.Builder withPageImageView(@BindsInstance @NotNull ImageView imageView);

        @Override
        @NotNull
        ReaderComponent.Builder withBook(@BindsInstance @NotNull BookReader reader);

        /**
         * Binds a NotchManager even though the method is named withSettings. Dagger keys the
         * binding by type and qualifier, not by method name.
         */
        @Override
        @NotNull
        ReaderComponent.Builder withSettings(@BindsInstance @NotNull NotchManager manager);

        /**
         * The bound object is a UiProgressForwarder; consumers request that type, whatever this
         * setter is called.
         */
        @Override
        @NotNull
        ReaderComponent.Builder withAnalytics(@BindsInstance @NotNull UiProgressForwarder forwarder);

        @Override
        @NotNull
        ReaderComponent.Builder withWebView(@BindsInstance @NotNull ReaderWebView webView);

        @Override
        @NotNull
        ReaderComponent.Builder withCoverImageView(@BindsInstance @NotNull ImageView coverImageView);

        @Override
        @NotNull
        ReaderComponent.Builder withViewModel(@BindsInstance @NotNull BookReaderActivityViewModel viewModel);

        @Override
        @NotNull
        ReaderComponent.Builder withPageNavigator(@BindsInstance @NotNull PageNavigator navigator);

        @Override
        @NotNull
        ReaderComponent.Builder withContentPlaceholder(@BindsInstance @NotNull WebViewContentPlaceholderView placeholderView);

        @Override
        @NotNull
        ReaderComponent.Builder withProgressSource(@BindsInstance @NotNull ReadingProgressProvider provider);

        /**
         * Binds the BookmarkViews instance that reader classes in the graph receive when they
         * request that type.
         */
        @Override
        @NotNull
        ReaderComponent.Builder withUiCallbacks(@BindsInstance @NotNull BookmarkViews bookmarkViews);
    }
}
