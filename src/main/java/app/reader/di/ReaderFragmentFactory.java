package app.reader.di;

import LN.M_2;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderFragmentFactory implements Factory {
  /**
   * Throws on a null module result.
   */
  public static M_2 provideFragment(ReaderModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
  }
}
