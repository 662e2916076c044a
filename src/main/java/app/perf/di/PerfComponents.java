/*
 * Wires the performance library's module providers into one instance that is created on demand.
 * Builder must receive the a_2 module through setAppModule before build is called. build then
 * creates PerfComponentImpl, whose initialize obtains seven providers from the module classes and
 * combines them behind a DoubleCheck provider.
 */
package app.perf.di;

import com.google.firebase.perf.injection.modules.a_2;
import com.google.firebase.perf.injection.modules.b_2;
import com.google.firebase.perf.injection.modules.c_2;
import com.google.firebase.perf.injection.modules.d_2;
import com.google.firebase.perf.injection.modules.e_2;
import com.google.firebase.perf.injection.modules.f_2;
import com.google.firebase.perf.injection.modules.g_2;
import com.google.firebase.perf.injection.modules.h_2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerfComponents {
  private PerfComponents() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private a_2 appModule;

    private Builder() {}

    public PerfComponent build() {
      // Throws IllegalStateException if setAppModule was never called.
      Preconditions.checkBuilderRequirement(appModule, a_2.class);
      return new PerfComponentImpl(appModule);
    }

    public Builder setAppModule(a_2 appModule) {
      // Rejects a null module at once with a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private static final class PerfComponentImpl implements PerfComponent {
    private final PerfComponentImpl self = this;

    private Provider remoteConfigProvider;

    private Provider rateLimitProvider;

    private Provider memoryProvider;

    private Provider networkProvider;

    private Provider sessionProvider;

    private Provider sdkProvider;

    private Provider gaugeProvider;

    private Provider performanceProvider;

    private PerfComponentImpl(a_2 appModule) {
      initialize(appModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final a_2 appModule) {
      // Each provider comes from a factory method on a different module class, and all are bound
      // to the same appModule.
      this.remoteConfigProvider = c_2.a(appModule);
      this.rateLimitProvider = e_2.a(appModule);
      this.memoryProvider = d_2.a(appModule);
      this.networkProvider = h_2.a(appModule);
      this.sessionProvider = f_2.a(appModule);
      this.sdkProvider = b_2.a(appModule);
      this.gaugeProvider = g_2.a(appModule);
      // DoubleCheck creates the combined instance on the first get and returns that same instance
      // on every later call, under thread-safe locking.
      this.performanceProvider =
          DoubleCheck.provider(
              com.google.firebase.perf.g_2.a(remoteConfigProvider, rateLimitProvider, memoryProvider,
                  networkProvider, sessionProvider, sdkProvider, gaugeProvider));
    }

    @Override
    public com.google.firebase.perf.e_2 getPerformance() {
      // The cast is needed because the providers are raw types; every call returns the same
      // memoized instance.
      return (com.google.firebase.perf.e_2) performanceProvider.get();
    }
  }
}
