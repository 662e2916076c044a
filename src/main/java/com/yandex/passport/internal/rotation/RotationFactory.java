/*
 * Builds TokenRotationTask objects for the Dagger graph from six providers: a coroutine-dispatcher
 * set, a client-token use case, a master-token revoke use case, a token reporter, a TokenRotation
 * and a client-credentials repository. The constructor and create only store the providers, and
 * nothing is resolved until get() runs. get() pulls one value from each provider and passes them
 * to newInstance in constructor order. newInstance never touches the providers, so callers that
 * already hold the six values can build a task directly.
 */
package com.yandex.passport.internal.rotation;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.report.reporters.TokenReporter;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotationFactory implements Factory<TokenRotationTask> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<GetClientTokenUseCase> useCaseProvider;

  /**
   * Supplies the RevokeMasterTokenUseCase, which is passed third to the task.
   */
  private final Provider<RevokeMasterTokenUseCase> loginUseCaseProvider;

  private final Provider<TokenReporter> reporterProvider;

  /**
   * Supplies the TokenRotation instance, which is passed fifth to the task.
   */
  private final Provider<TokenRotation> rotationReporterProvider;

  private final Provider<ClientCredentialsRepository> credentialsProvider;

  public RotationFactory(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<GetClientTokenUseCase> useCaseProvider,
      Provider<RevokeMasterTokenUseCase> loginUseCaseProvider,
      Provider<TokenReporter> reporterProvider,
      Provider<TokenRotation> rotationReporterProvider,
      Provider<ClientCredentialsRepository> credentialsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.useCaseProvider = useCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.reporterProvider = reporterProvider;
    this.rotationReporterProvider = rotationReporterProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static RotationFactory create(
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<GetClientTokenUseCase> useCaseProvider,
      Provider<RevokeMasterTokenUseCase> loginUseCaseProvider,
      Provider<TokenReporter> reporterProvider,
      Provider<TokenRotation> rotationReporterProvider,
      Provider<ClientCredentialsRepository> credentialsProvider) {
    return new RotationFactory(
        coroutineProvider,
        useCaseProvider,
        loginUseCaseProvider,
        reporterProvider,
        rotationReporterProvider,
        credentialsProvider);
  }

  public static TokenRotationTask newInstance(
      CoroutineDispatchers coroutineProvider,
      GetClientTokenUseCase useCaseProvider,
      RevokeMasterTokenUseCase loginUseCaseProvider,
      TokenReporter reporterProvider,
      TokenRotation rotationReporterProvider,
      ClientCredentialsRepository credentialsProvider) {
    return new TokenRotationTask(
        coroutineProvider,
        useCaseProvider,
        loginUseCaseProvider,
        reporterProvider,
        rotationReporterProvider,
        credentialsProvider);
  }

  /**
   * Calls each provider's get() once per invocation, left to right as Java evaluates arguments, so
   * every call returns a new TokenRotationTask. Whether the dependencies themselves are shared
   * between tasks depends on how each provider is bound.
   */
  @Override
  public TokenRotationTask get() {
    return newInstance(
        coroutineProvider.get(),
        useCaseProvider.get(),
        loginUseCaseProvider.get(),
        reporterProvider.get(),
        rotationReporterProvider.get(),
        credentialsProvider.get());
  }
}
