/*
 * Supplies a CoroutineScope derived from a Fragment by the module's provideLifecycleScope. A null
 * result is rejected by checkNotNullFromProvides.
 */
package app.reader.di;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderFragmentFactory implements Factory {
  public static CoroutineScope provideFragment(ReaderModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleScope(fragment));
  }
}
