/*
 * Declares a feature that binds to a WebViewCore with an ItemListProvider, exposes a raw Set of
 * flags and a PlusConfig, and loads asynchronously through a Continuation. It is also a
 * LifecycleListener and a PageLoadCallback. In DefaultImpls, onCreate and onDestroy do nothing,
 * while setup, teardown, start and stop defer to LifecycleListener.DefaultImpls.
 */
package plus.core;

import app.webview.LifecycleListener;
import app.webview.PageLoadCallback;

import com.yandex.plus.webview.core.WebViewCore;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface PlusFeatures extends LifecycleListener, PageLoadCallback {

   void bind(WebViewCore webViewCore, ItemListProvider itemListProvider);

   Set getFlags();

   PlusConfig getConfig();

   Object load(Continuation continuation);

   abstract class DefaultImpls {
      public static void onCreate(PlusFeatures $this) {
      }

      public static void onDestroy(PlusFeatures $this) {
      }

      public static void onSetUp(PlusFeatures $this) {
         LifecycleListener.DefaultImpls.onSetUp($this);
      }

      public static void onTearDown(PlusFeatures $this) {
         LifecycleListener.DefaultImpls.onTearDown($this);
      }

      public static void onStart(PlusFeatures $this) {
         LifecycleListener.DefaultImpls.onStart($this);
      }

      public static void onStop(PlusFeatures $this) {
         LifecycleListener.DefaultImpls.onStop($this);
      }
   }
}
