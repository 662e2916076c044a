/*
 * Builds CallListViewModel instances for Dagger from eight providers, one for each constructor
 * argument. The static create method is the only way to get a factory, because the constructor is
 * private. get pulls one value from every provider and hands them to newInstance, which can also
 * be called directly with values already in hand. The factory holds no state besides the stored
 * providers.
 */
package com.yandex.messaging.ui.calllist;

import app.config.parsing.OrganizationPickerExperiment;
import app.config.parsing.ParentFlagExperiment;
import app.chat.flows.DisplayNameFlowUseCase;
import app.organizations.HasMultipleOrganizationsUseCase;
import calls.veltevan.VeltevanFlowUseCase;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.GetPersonalInfoUseCase;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallListFactory implements Factory<CallListViewModel> {
  private final Provider<OrganizationPickerExperiment> organizationPickerExperimentProvider;

  /**
   * This field supplies the HasMultipleOrganizationsUseCase argument, whatever its name says. The
   * same holds for lookupProvider, messengerProvider, chatProvider, fetchProvider and
   * connectionProvider, so match each field by its type argument.
   */
  private final Provider<HasMultipleOrganizationsUseCase> navigatorProvider;

  private final Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider;

  private final Provider<VeltevanFlowUseCase> lookupProvider;

  private final Provider<GetPersonalInfoUseCase> messengerProvider;

  private final Provider<AppMetricaReporter> chatProvider;

  private final Provider<ExperimentConfig> fetchProvider;

  private final Provider<ParentFlagExperiment> connectionProvider;

  private CallListFactory(
      Provider<OrganizationPickerExperiment> organizationPickerExperimentProvider,
      Provider<HasMultipleOrganizationsUseCase> navigatorProvider,
      Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
      Provider<VeltevanFlowUseCase> lookupProvider,
      Provider<GetPersonalInfoUseCase> messengerProvider,
      Provider<AppMetricaReporter> chatProvider, Provider<ExperimentConfig> fetchProvider,
      Provider<ParentFlagExperiment> connectionProvider) {
    this.organizationPickerExperimentProvider = organizationPickerExperimentProvider;
    this.navigatorProvider = navigatorProvider;
    this.displayNameFlowUseCaseProvider = displayNameFlowUseCaseProvider;
    this.lookupProvider = lookupProvider;
    this.messengerProvider = messengerProvider;
    this.chatProvider = chatProvider;
    this.fetchProvider = fetchProvider;
    this.connectionProvider = connectionProvider;
  }

  public static CallListFactory create(
      Provider<OrganizationPickerExperiment> organizationPickerExperimentProvider,
      Provider<HasMultipleOrganizationsUseCase> navigatorProvider,
      Provider<DisplayNameFlowUseCase> displayNameFlowUseCaseProvider,
      Provider<VeltevanFlowUseCase> lookupProvider,
      Provider<GetPersonalInfoUseCase> messengerProvider,
      Provider<AppMetricaReporter> chatProvider, Provider<ExperimentConfig> fetchProvider,
      Provider<ParentFlagExperiment> connectionProvider) {
    // All eight provider types are distinct, so an argument in the wrong place fails to compile
    // rather than wiring the wrong dependency.
    return new CallListFactory(organizationPickerExperimentProvider, navigatorProvider, displayNameFlowUseCaseProvider, lookupProvider, messengerProvider, chatProvider, fetchProvider, connectionProvider);
  }

  public static CallListViewModel newInstance(
      OrganizationPickerExperiment organizationPickerExperiment,
      HasMultipleOrganizationsUseCase hasMultipleOrganizationsUseCase,
      DisplayNameFlowUseCase displayNameFlowUseCase, VeltevanFlowUseCase veltevanCreationUseCase,
      GetPersonalInfoUseCase getName, AppMetricaReporter metricaReporter,
      ExperimentConfig experimentConfig, ParentFlagExperiment stateHolder) {
    // Arguments map to the CallListViewModel constructor by position. The stateHolder parameter
    // carries the ParentFlagExperiment, and getName carries the GetPersonalInfoUseCase.
    return new CallListViewModel(organizationPickerExperiment, hasMultipleOrganizationsUseCase, displayNameFlowUseCase, veltevanCreationUseCase, getName, metricaReporter, experimentConfig, stateHolder);
  }

  @Override
  public CallListViewModel get() {
    // Each call asks every provider for a value, left to right in Java's argument order, and
    // builds a new view model. Whether those dependencies are fresh or shared is up to the
    // providers.
    return newInstance(organizationPickerExperimentProvider.get(), navigatorProvider.get(), displayNameFlowUseCaseProvider.get(), lookupProvider.get(), messengerProvider.get(), chatProvider.get(), fetchProvider.get(), connectionProvider.get());
  }
}
