/*
 * Exposes one SyncAdapter to the sync framework. onCreate creates it once under a lock and stores
 * it in the companion, so every instance of the service shares it, and onBind hands out its
 * binder.
 */
package com.lanvivan.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanvivan.common.logger.Logger

class SyncService : Service() {

    companion object {
        private var syncAdapter: SyncAdapter? = null
        private val lock = Object()
    }

    override fun onBind(intent: Intent): IBinder {
        // Relies on onCreate having run first; a null adapter here throws.
        return syncAdapter!!.syncAdapterBinder
    }

    override fun onCreate() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "onCreate()", null)
        }
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onDestroy() {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "onDestroy()", null)
        }
        super.onDestroy()
    }
}

private const val TAG = "SyncService"
