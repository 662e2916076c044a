package app.auth2;

import android.app.Activity;

import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger component exposing auth API and storage for one activity.
 */
public interface AuthComponent {
  AuthApi getAuthApi();

  /**
   * The activity is bound through the builder before build is called.
   */
  AuthStorage getAuthStorage();

  /** The builder of the component. */
  interface Builder {
    /** Sets the activity. */
    @BindsInstance
    @NotNull Builder activity(@NotNull Activity activity);

    /** Builds the component. */
    AuthComponent build();
  }
}
