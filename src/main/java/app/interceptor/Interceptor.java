/*
 * Declares a suspending interceptor and its Chain, which exposes state, a TypedMap context and
 * emit for new states.
 */
package app.interceptor;

import app.storage2.TypedMap;

import kotlin.coroutines.Continuation;

public interface Interceptor {
  Object run(InterceptorChainHandler handler, Continuation continuation);

  public interface Chain {
    Object getState();

    Object emit(Object state, Continuation continuation);

    TypedMap getContext();
  }
}
