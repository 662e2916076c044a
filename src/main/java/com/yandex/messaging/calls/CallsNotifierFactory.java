/*
 * Creates a CallVotingReporter from a VotingManager, a metrics reporter and CoroutineDispatchers.
 * create() keeps the three providers. Each get() resolves all three eagerly, in constructor order,
 * and builds a new reporter through newInstance, so this factory caches no instance.
 */
package com.yandex.messaging.calls;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import voting.VotingManager;

public final class CallsNotifierFactory implements Factory<CallVotingReporter> {
    private final Provider<VotingManager> votingManagerProvider;
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private CallsNotifierFactory(Provider<VotingManager> provider, Provider<AppMetricaReporter> provider2, Provider<CoroutineDispatchers> provider3) {
        this.votingManagerProvider = provider;
        this.reporterProvider = provider2;
        this.dispatchersProvider = provider3;
    }

    public static CallsNotifierFactory create(Provider<VotingManager> provider, Provider<AppMetricaReporter> provider2, Provider<CoroutineDispatchers> provider3) {
        return new CallsNotifierFactory(provider, provider2, provider3);
    }

    public static CallVotingReporter newInstance(VotingManager votingManager, AppMetricaReporter appMetricaReporter, CoroutineDispatchers coroutineDispatchers) {
        return new CallVotingReporter(votingManager, appMetricaReporter, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public CallVotingReporter get() {
        // All three dependencies are obtained before construction, so a failure in any provider
        // stops the reporter from being built.
        return newInstance(this.votingManagerProvider.get(), this.reporterProvider.get(), this.dispatchersProvider.get());
    }
}
