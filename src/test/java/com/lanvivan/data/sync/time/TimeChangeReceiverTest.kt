package com.lanvivan.data.sync.time

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TimeChangeReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aClockChangeQueuesOneNtpSync() {
        // Workers never start here (an executor that drops them): only what is queued is checked.
        // A test before this one in the same sandbox may have started WorkManager through the program's application
        // (a WorkManager configuration provider): this one starts from none.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executor { }).build())
        val receiver = TimeChangeReceiver.register(context)

        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        // Two changes in a row leave one pending sync: the second replaces the first.
        val works = WorkManager.getInstance(context).getWorkInfosForUniqueWork("NtpSync").get()
        val pending = works.filter { !it.state.isFinished }
        assertEquals(1, pending.size)
        assertTrue(NtpSyncWorker::class.java.name in pending[0].tags)
        context.unregisterReceiver(receiver)
    }
}
