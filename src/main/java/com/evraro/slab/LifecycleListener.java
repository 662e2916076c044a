/*
 * Receives lifecycle events through seven callbacks; only onConfigurationChanged takes an
 * argument, the new Configuration.
 */
package com.evraro.slab;

import android.content.res.Configuration;

public interface LifecycleListener {
   void onCreate();
   void onPause();
   void onStop();
   void onDestroy();
   void onConfigurationChanged(Configuration newConfig);
   void onResume();
   void onStart();
}
