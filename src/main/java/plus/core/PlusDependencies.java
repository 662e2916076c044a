/*
 * Combines PlusFeatures, HostDependencies and both JS message interfaces into one type.
 * DefaultImpls supplies static defaults for onCreate, onDestroy, onSetUp, onTearDown, onStart and
 * onStop. Each passes the instance to the matching PlusFeatures.DefaultImpls method, so the actual
 * default behaviour is defined there.
 */
package plus.core;

import jsbridge.JsMessageReceiver;
import jsbridge.JsMessageSender;

import host.HostDependencies;

public interface PlusDependencies extends PlusFeatures, HostDependencies, JsMessageReceiver, JsMessageSender {

   abstract class DefaultImpls {
      public static void onCreate(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onCreate($this);
      }

      public static void onDestroy(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onDestroy($this);
      }

      public static void onSetUp(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onSetUp($this);
      }

      public static void onTearDown(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onTearDown($this);
      }

      public static void onStart(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onStart($this);
      }

      public static void onStop(PlusDependencies $this) {
         PlusFeatures.DefaultImpls.onStop($this);
      }
   }
}
