/*
 * Creates ReactionsOverlayFactory instances for the injector from a font provider, reaction
 * drawables, the pending reactions observable and the backend config bridge. ChatStateFactory
 * produces that observable type, and ChatScreenFactory consumes the resulting overlay factory.
 * Each get call resolves all four providers and constructs a new overlay factory.
 */
package app.di.timeline;

import app.fonts2.FontProvider;

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;
import com.yandex.messaging.internal.view.timeline.overlay.ReactionDrawables;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineControllerFactory implements Factory {
   private final Provider fontProvider;
   /**
    * Despite its name, this provider must yield ReactionDrawables, the type get casts its value
    * to.
    */
   private final Provider overlay;
   private final Provider pendingReactionsObservable;
   private final Provider backendConfigBridge;

   private TimelineControllerFactory(Provider fontProvider, Provider overlay, Provider pendingReactionsObservable, Provider backendConfigBridge) {
      this.fontProvider = fontProvider;
      this.overlay = overlay;
      this.pendingReactionsObservable = pendingReactionsObservable;
      this.backendConfigBridge = backendConfigBridge;
   }

   public static TimelineControllerFactory create(Provider fontProvider, Provider overlay, Provider pendingReactionsObservable, Provider backendConfigBridge) {
      return new TimelineControllerFactory(fontProvider, overlay, pendingReactionsObservable, backendConfigBridge);
   }

   public static ReactionsOverlayFactory newInstance(FontProvider fontProvider, ReactionDrawables overlay, PendingReactionsObservable pendingReactionsObservable, BackendConfigBridge backendConfigBridge) {
      return new ReactionsOverlayFactory(fontProvider, overlay, pendingReactionsObservable, backendConfigBridge);
   }

   @Override
   public ReactionsOverlayFactory get() {
      // All four dependencies are resolved eagerly on each call, in newInstance's order. A
      // provider yielding the wrong type fails with ClassCastException.
      return newInstance((FontProvider)this.fontProvider.get(), (ReactionDrawables)this.overlay.get(), (PendingReactionsObservable)this.pendingReactionsObservable.get(), (BackendConfigBridge)this.backendConfigBridge.get());
   }
}
