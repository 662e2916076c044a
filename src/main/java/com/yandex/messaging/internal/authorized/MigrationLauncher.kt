/*
 * When triggered, starts MigrationEnvironmentActivity from the injected context.
 */
package com.yandex.messaging.internal.authorized

import android.content.Context
import android.content.Intent
import app.ui.util.addNewTaskFlag
import com.yandex.messaging.ui.migration.MigrationEnvironmentActivity
import javax.inject.Inject

internal class MigrationLauncher @Inject constructor(
    private val context: Context
) : TriggerNotifier.TriggerListener {
    override fun onTriggered() {
        // With SINGLE_TOP and CLEAR_TOP, an instance already in the task is brought forward and
        // reused rather than stacked again.
        val intent = Intent(context, MigrationEnvironmentActivity::class.java).addNewTaskFlag()
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        context.startActivity(intent)
    }
}
