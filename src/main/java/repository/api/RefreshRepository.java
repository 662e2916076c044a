/*
 * Declares one suspend-style token refresh that takes no input beyond the Continuation and may
 * throw WrappedApiException.
 */
package repository.api;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RefreshRepository {

  @Nullable
  Object refreshToken(@NotNull Continuation continuation)
      throws WrappedApiException;
}
