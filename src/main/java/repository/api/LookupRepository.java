/*
 * Declares one suspend-style lookup keyed by an external order id, which may throw
 * WrappedApiException.
 */
package repository.api;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LookupRepository {

  @Nullable
  Object fetchDetails(
      @NotNull String externalOrderId, @NotNull Continuation continuation)
      throws WrappedApiException;
}
