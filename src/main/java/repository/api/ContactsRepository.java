/*
 * Declares one suspend-style operation that takes contact collection URL parameters and may throw
 * WrappedApiException; the Object it returns is the result or the suspension marker.
 */
package repository.api;

import com.yandex.plus.core.data.contacts.CollectContactsWebUrlParams;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContactsRepository {

  @Nullable
  Object collectContacts(
      @NotNull CollectContactsWebUrlParams params,
      @NotNull Continuation continuation)
      throws WrappedApiException;
}
