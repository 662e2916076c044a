package app.di.timeline;

import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TimelineViewHolders.ViewHolder, which needs only a ScopeProvider.
 */
public final class ViewHolderFactory implements Factory {
   private final Provider scopeProvider;

   private ViewHolderFactory(Provider scopeProvider) {
      this.scopeProvider = scopeProvider;
   }

   public static ViewHolderFactory create(Provider scopeProvider) {
      return new ViewHolderFactory(scopeProvider);
   }

   public static TimelineViewHolders.ViewHolder newInstance(ScopeProvider scopeProvider) {
      return new TimelineViewHolders.ViewHolder(scopeProvider);
   }

   @Override
   public TimelineViewHolders.ViewHolder get() {
      return newInstance((ScopeProvider)this.scopeProvider.get());
   }
}
