/*
 * Dagger factory for WebViewManager. get() resolves a LanvivanWebViewClient and a ReaderWebView
 * from their providers and passes both to newInstance, which calls the constructor. create only
 * stores the providers, so neither dependency is requested before get().
 */
package com.lanvivan.reader.book.webview.manager;

import com.lanvivan.reader.book.webview.LanvivanWebViewClient;
import com.lanvivan.reader.book.webview.ReaderWebView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.lanvivan.reader.book.injection.ReaderScoped")
public final class WebViewManager_Factory implements Factory<WebViewManager> {
  private final Provider<LanvivanWebViewClient> webViewClientProvider;

  private final Provider<ReaderWebView> webViewProvider;

  public WebViewManager_Factory(Provider<LanvivanWebViewClient> webViewClientProvider,
      Provider<ReaderWebView> webViewProvider) {
    this.webViewClientProvider = webViewClientProvider;
    this.webViewProvider = webViewProvider;
  }

  @Override
  public WebViewManager get() {
    // Java evaluates arguments left to right, so the client provider is always queried before the
    // web view provider; a provider with side effects sees that order.
    return newInstance(webViewClientProvider.get(), webViewProvider.get());
  }

  public static WebViewManager_Factory create(
      Provider<LanvivanWebViewClient> webViewClientProvider,
      Provider<ReaderWebView> webViewProvider) {
    return new WebViewManager_Factory(webViewClientProvider, webViewProvider);
  }

  public static WebViewManager newInstance(LanvivanWebViewClient webViewClient,
      ReaderWebView webView) {
    return new WebViewManager(webViewClient, webView);
  }
}
