/*
 * Holds a boolean badge flag in a MutableStateFlow that starts at false and is created on first
 * use. showBadge and hideBadge set the flag, and getFlow returns the same flow typed as StateFlow.
 */
package plus.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ToggleStateHolder implements FlowProvider {
   /**
    * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still share
    * one flow.
    */
   private final Lazy lazyFlow = LazyKt.lazy(() -> createFlow());

   private static final MutableStateFlow createFlow() {
      return StateFlowKt.MutableStateFlow(Boolean.FALSE);
   }

   private final MutableStateFlow mutableFlow() {
      return (MutableStateFlow)lazyFlow.getValue();
   }

   public void hideBadge() {
      mutableFlow().setValue(Boolean.FALSE);
   }

   public void showBadge() {
      mutableFlow().setValue(Boolean.TRUE);
   }

   @Override
   public StateFlow getFlow() {
      return mutableFlow();
   }
}
