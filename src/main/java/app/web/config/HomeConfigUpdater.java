/*
 * Pairs a suspending request, which takes user-agent and account strings, with a SharedFlow for
 * observers.
 */
package app.web.config;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface HomeConfigUpdater {

    Object requestData(String userAgent, String specialAccounts, Continuation continuation);

    SharedFlow dataFlow();
}
