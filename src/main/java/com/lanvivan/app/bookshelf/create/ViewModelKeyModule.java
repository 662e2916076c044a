package com.lanvivan.app.bookshelf.create;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelKeyModule {
   private ViewModelKeyModule() {
   }

   /**
    * Puts the viewmodel class CreateBookshelfViewModel into Hilt's viewmodel key set; the boolean value itself is just a
    * placeholder.
    */
   @Provides
   @IntoMap
   @LazyClassKey(CreateBookshelfViewModel.class)
   @HiltViewModelMap.KeySet
   public static boolean provideEnabled() {
      return true;
   }
}
