/*
 * Dagger factory for LanvivanWebViewClient. get() asks the Document provider for an instance on
 * each call and hands it to newInstance, the single place where the client constructor is called.
 */
package com.lanvivan.reader.book.webview;

import com.lanvivan.reader.book.model.document.Document;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.lanvivan.reader.book.injection.ReaderScoped")
public final class LanvivanWebViewClient_Factory implements Factory<LanvivanWebViewClient> {
  private final Provider<Document> documentProvider;

  public LanvivanWebViewClient_Factory(Provider<Document> documentProvider) {
    this.documentProvider = documentProvider;
  }

  @Override
  public LanvivanWebViewClient get() {
    return newInstance(documentProvider.get());
  }

  /**
   * Only stores the provider; no Document is requested until get() runs.
   */
  public static LanvivanWebViewClient_Factory create(Provider<Document> documentProvider) {
    return new LanvivanWebViewClient_Factory(documentProvider);
  }

  public static LanvivanWebViewClient newInstance(Document document) {
    return new LanvivanWebViewClient(document);
  }
}
