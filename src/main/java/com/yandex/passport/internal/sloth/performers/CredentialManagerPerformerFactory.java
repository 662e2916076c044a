/*
 * Builds CredentialManagerSavePerformer objects from the same two inputs as the entry-performer
 * factory: a CredentialManagerInterface and an Android Context, in that order. The providers are
 * stored at construction and resolved only in get(), which creates a new save performer on every
 * call. newInstance builds one from resolved values.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialManagerPerformerFactory implements Factory<CredentialManagerSavePerformer> {
  private final Provider<CredentialManagerInterface> credentialManagerProvider;

  private final Provider<Context> contextProvider;

  public CredentialManagerPerformerFactory(
      Provider<CredentialManagerInterface> credentialManagerProvider,
      Provider<Context> contextProvider) {
    this.credentialManagerProvider = credentialManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static CredentialManagerPerformerFactory create(
      Provider<CredentialManagerInterface> credentialManagerProvider,
      Provider<Context> contextProvider) {
    return new CredentialManagerPerformerFactory(credentialManagerProvider, contextProvider);
  }

  public static CredentialManagerSavePerformer newInstance(
      CredentialManagerInterface credentialManagerProvider, Context contextProvider) {
    return new CredentialManagerSavePerformer(credentialManagerProvider, contextProvider);
  }

  /**
   * The two providers are queried once per call, the credential manager before the Context.
   */
  @Override
  public CredentialManagerSavePerformer get() {
    return newInstance(credentialManagerProvider.get(), contextProvider.get());
  }
}
