package com.lanvivan.utils.test;

import auth.SessionManager;

import com.lanvivan.core.data.repository.XivaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XivaHelper_Factory implements Factory<XivaHelper> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<XivaRepository> xivaRepositoryProvider;

  public XivaHelper_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<XivaRepository> xivaRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.xivaRepositoryProvider = xivaRepositoryProvider;
  }

  @Override
  public XivaHelper get() {
    return newInstance(sessionManagerProvider.get(), xivaRepositoryProvider.get());
  }

  public static XivaHelper_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<XivaRepository> xivaRepositoryProvider) {
    return new XivaHelper_Factory(sessionManagerProvider, xivaRepositoryProvider);
  }

  /**
   * Arguments follow the XivaHelper constructor order: session manager first, then repository.
   */
  public static XivaHelper newInstance(SessionManager sessionManager,
      XivaRepository xivaRepository) {
    return new XivaHelper(sessionManager, xivaRepository);
  }
}
