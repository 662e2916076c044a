package com.lanvivan.app.permission

import android.content.Context
import android.content.Intent
import com.lanvivan.data.sync.LanvivanSyncWorker

class RequestStoragePermissionSyncServiceStarterActivity : BasePermissionActivity() {

    /**
     * Runs on every outcome, including a later grant from the settings screen, and always ends
     * this activity.
     */
    override fun onStoragePermissionResult(storagePermissionsGranted: Boolean) {
        if (storagePermissionsGranted) {
            LanvivanSyncWorker.enqueue(this)
        }

        finish()
        // Called after finish so the exit, like the entry, shows no transition.
        disableTransitionAnimation()
    }

    companion object {
        private const val FLAGS = Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK

        /**
         * Keeps any flags already on the intent and adds the document and new-task flags, so
         * callers outside an activity can start it as its own task entry.
         */
        fun createIntent(context: Context) = Intent(context, RequestStoragePermissionSyncServiceStarterActivity::class.java).apply { flags = flags or FLAGS }
    }
}
