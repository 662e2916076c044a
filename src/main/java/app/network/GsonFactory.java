package app.network;

import com.google.gson.d_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GsonFactory implements Factory {
  /**
   * Throws NullPointerException if the module returns null.
   */
  public static d_2 provideGson(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
