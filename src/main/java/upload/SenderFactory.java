/*
 * Produces BindingModel objects from a deferred dependency, a SizeCalculator and an Android
 * Context. The untyped first provider becomes a DoubleCheck.lazy wrapper on each get() call, so
 * that dependency is looked up at most once per BindingModel and only when first used, while the
 * calculator and context are resolved immediately.
 */
package upload;

import app.common.SizeCalculator;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SenderFactory implements Factory<BindingModel> {
  /**
   * Untyped; newInstance receives it only as a raw Lazy.
   */
  private final Provider senderProvider;

  private final Provider<SizeCalculator> sizeCalculatorProvider;

  private final Provider<Context> contextProvider;

  private SenderFactory(
      Provider senderProvider,
      Provider<SizeCalculator> sizeCalculatorProvider,
      Provider<Context> contextProvider) {
    this.senderProvider = senderProvider;
    this.sizeCalculatorProvider = sizeCalculatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BindingModel get() {
    return newInstance(
        DoubleCheck.lazy(senderProvider), sizeCalculatorProvider.get(), contextProvider.get());
  }

  public static SenderFactory create(
      Provider senderProvider,
      Provider<SizeCalculator> sizeCalculatorProvider,
      Provider<Context> contextProvider) {
    return new SenderFactory(senderProvider, sizeCalculatorProvider, contextProvider);
  }

  /**
   * Callers supply the Lazy themselves here.
   */
  public static BindingModel newInstance(
      Lazy senderProvider, SizeCalculator sizeCalculatorProvider, Context contextProvider) {
    return new BindingModel(senderProvider, sizeCalculatorProvider, contextProvider);
  }
}
