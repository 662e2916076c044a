/*
 * Declares one suspend-style config fetch that returns its result through the Continuation.
 */
package repository.api;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigRepository {

  @Nullable
  Object fetchConfig(@NotNull Continuation continuation);
}
