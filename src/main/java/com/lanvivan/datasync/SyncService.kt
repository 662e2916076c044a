/*
 * Bound service that gives the system a sync adapter's binder. One adapter per process lives in
 * the companion object, created under a lock and shared by every instance of the service.
 */
package com.lanvivan.datasync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanvivan.common.logger.Logger
import com.lanvivan.data.sync.SyncAdapter

class SyncService : Service() {
    /**
     * Relies on `onCreate` having run first, which leaves `adapter` non-null.
     */
    override fun onBind(intent: Intent): IBinder = adapter!!.syncAdapterBinder

    override fun onCreate() {
        val logger = Logger
        logger.d(TAG, "onCreate()")
        // The lock and null check make concurrent creations build only one adapter.
        synchronized(lock) {
            if (adapter == null) {
                adapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onDestroy() {
        val logger = Logger
        logger.d(TAG, "onDestroy()")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SyncService"
        private val lock = Any()
        private var adapter: SyncAdapter? = null
    }
}
