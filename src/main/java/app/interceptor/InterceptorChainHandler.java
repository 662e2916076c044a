/*
 * Three suspending callbacks, each taking an Interceptor.Chain, with Kotlin's
 * Continuation-and-Object suspend convention.
 */
package app.interceptor;

import kotlin.coroutines.Continuation;

public interface InterceptorChainHandler {
  Object collect(Interceptor.Chain chain, Continuation continuation);

  Object handle(Interceptor.Chain chain, Continuation continuation);

  Object process(Interceptor.Chain chain, Continuation continuation);
}
