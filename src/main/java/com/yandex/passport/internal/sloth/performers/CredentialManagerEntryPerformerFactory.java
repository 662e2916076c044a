/*
 * Builds CredentialManagerEntryPerformer objects from a CredentialManagerInterface and an Android
 * Context. The constructor and create hold the two providers unresolved. get() resolves the
 * credential-manager interface first and the Context second, matching the performer's constructor,
 * and returns a new performer each time. newInstance does the same from values already in hand.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialManagerEntryPerformerFactory implements Factory<CredentialManagerEntryPerformer> {
  private final Provider<CredentialManagerInterface> credentialManagerProvider;

  /**
   * The Context comes second here, after the credential manager, unlike the factories in this
   * package that take a Context alone.
   */
  private final Provider<Context> contextProvider;

  public CredentialManagerEntryPerformerFactory(
      Provider<CredentialManagerInterface> credentialManagerProvider,
      Provider<Context> contextProvider) {
    this.credentialManagerProvider = credentialManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static CredentialManagerEntryPerformerFactory create(
      Provider<CredentialManagerInterface> credentialManagerProvider,
      Provider<Context> contextProvider) {
    return new CredentialManagerEntryPerformerFactory(credentialManagerProvider, contextProvider);
  }

  public static CredentialManagerEntryPerformer newInstance(
      CredentialManagerInterface credentialManagerProvider, Context contextProvider) {
    return new CredentialManagerEntryPerformer(credentialManagerProvider, contextProvider);
  }

  @Override
  public CredentialManagerEntryPerformer get() {
    return newInstance(credentialManagerProvider.get(), contextProvider.get());
  }
}
