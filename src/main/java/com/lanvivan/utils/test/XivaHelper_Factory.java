/*
 * Builds XivaHelper objects from three providers: a Context, the session manager and the
 * repository implementation. create only stores the providers. get resolves all three on each call
 * and passes them to newInstance, which calls the constructor.
 */
package com.lanvivan.utils.test;

import android.content.Context;

import auth.SessionManager;

import com.lanvivan.core.data.repository.XivaRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XivaHelper_Factory implements Factory<XivaHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Typed to the concrete XivaRepositoryImpl, so the dependency graph must bind that class itself,
   * not just an interface it might implement.
   */
  private final Provider<XivaRepositoryImpl> xivaRepositoryProvider;

  public XivaHelper_Factory(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<XivaRepositoryImpl> xivaRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.xivaRepositoryProvider = xivaRepositoryProvider;
  }

  @Override
  public XivaHelper get() {
    // Providers are resolved left to right in constructor order, all before the XivaHelper
    // constructor runs.
    return newInstance(contextProvider.get(), sessionManagerProvider.get(), xivaRepositoryProvider.get());
  }

  public static XivaHelper_Factory create(Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<XivaRepositoryImpl> xivaRepositoryProvider) {
    return new XivaHelper_Factory(contextProvider, sessionManagerProvider, xivaRepositoryProvider);
  }

  /**
   * Arguments follow the XivaHelper constructor order: the application context, the session
   * manager, then the repository.
   */
  public static XivaHelper newInstance(Context context, SessionManager sessionManager,
      XivaRepositoryImpl xivaRepository) {
    return new XivaHelper(context, sessionManager, xivaRepository);
  }
}
