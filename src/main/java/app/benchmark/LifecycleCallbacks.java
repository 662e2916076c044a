/*
 * Callback contract covering create, start, pause, stop and destroy lifecycle events.
 */
package app.benchmark;

public interface LifecycleCallbacks {
   void onCreate();

   void onDestroy();

   void onPause();

   void onStart();

   void onStop();
}
