/*
 * An Activity that shows the ObreNiaScreen compose UI, feeding it the view model's state and
 * commands and using the view model as its callbacks. While the activity is started it collects
 * view model events to open links, share a screenshot through a system chooser, or close. Sharing
 * registers a receiver on the application context before launching the chooser. The picked
 * component arrives through that receiver, and the activity result then unregisters it. Lifecycle
 * callbacks pass playback pause and resume to the view model, and on Android 14 and later they
 * also pass screen capture notifications.
 */
package com.lanvivan.obreNia

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color.TRANSPARENT
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import obrenia.ui.ObreNiaScreen
import errors.reportUnexpected
import app.platform.IntentResolver
import app.platform.registerReceiverCompat
import app.jalnono.ChooserReceiver
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.obreNia.ObreNiaViewModel.ScreenEvent
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ObreNiaActivity : ObreNiaActivityBase() {

    private val viewModel: ObreNiaViewModel by viewModels()
    /**
     * Gets the chooser's broadcast naming the picked component; it is registered in shareResource
     * and unregistered in onShareResult.
     */
    private val shareReceiver = ChooserReceiver(::onComponentSelected)
    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onShareResult)

    /**
     * Returns blocked, which this class only ever sets to false at its declaration.
     */
    override fun isMiniPanelEnabled() = blocked


    /**
     * A canceled result is tracked as a pending callback; in every case the share receiver is then
     * unregistered.
     */
    private fun onShareResult(result: ActivityResult) {
        result
            .takeIf { it.resultCode == RESULT_CANCELED }
            ?.let {
                viewModel.trackCallbackPending()
            }
        try {
            applicationContext.unregisterReceiver(shareReceiver)
        } catch (err: IllegalArgumentException) {
            Logger.log(Logger.Priority.ERROR, "ObreNiaActivity", null, err)
        }
    }

    /**
     * Null means the broadcast named no component; otherwise the component is tracked in its
     * flattened package/class form.
     */
    private fun onComponentSelected(value: ComponentName?) {
        when (value) {
            null -> viewModel.trackCallbackPending()
            else -> viewModel.trackMethodResult(value.flattenToString())
        }
    }

    /**
     * Never returns on its own; onCreate runs it each time the activity reaches STARTED and
     * cancels it when the activity stops.
     */
    private suspend fun collectEvents() {
        viewModel.events.collect {
            when (it) {
                is ScreenEvent.OpenLink -> it.url?.also { url ->
                    viewModel.openUrl(this, url)
                }

                is ScreenEvent.ShareScreenshot -> shareResource(it.uri)
                ScreenEvent.Close -> {
                    viewModel.trackClose(EvgenAnalytics.closeType.Cross)
                    finish()
                }

                else -> reportUnexpected()
            }
        }
    }

    private fun shareResource(resourceUri: Uri) {
        // Receives the component picked in the share sheet
        try {
            applicationContext.registerReceiverCompat(
                shareReceiver,
                ChooserReceiver.createChooserFilter(),
                exported = false
            )
        } catch (err: IllegalStateException) {
            Logger.log(Logger.Priority.ERROR, "ObreNiaActivity", null, err)
        }

        val sharingIntent =
            IntentResolver
                .createShareImageIntent(resourceUri, "")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Passing the PendingIntent's sender makes the system report the chosen component to it,
        // which is how shareReceiver receives it.
        val intentSenderChooser = Intent.createChooser(
            sharingIntent,
            null,
            ChooserReceiver.createChooserPendingIntent(this).intentSender
        )
        // Tracked before launch, so a started flow is recorded even if the chooser result is
        // canceled.
        viewModel.trackFlowStarted()
        shareLauncher.launch(intentSenderChooser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ObreNiaScreen(
                state = viewModel.state.collectAsStateWithLifecycle().value,
                eventsFlow = viewModel.commands,
                callbacks = viewModel,
            )
        }
        enableEdgeToEdge()
        // Runs on every onCreate, so a recreated activity tracks this again.
        viewModel.trackStoriesFinished()
        lifecycleScope.launch {
            // Restarts event collection on each start, so no events are handled while the activity
            // is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectEvents()
            }
        }
    }

    override fun onBackPressed() {
        viewModel.trackClose(EvgenAnalytics.closeType.SystemBack)
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Paired with unregistration in onStop, so screen capture notifications reach the view
            // model only while the activity is started.
            registerScreenCaptureCallback(mainExecutor, ScreenCaptureCasts.asScreenCaptureCallback(viewModel))
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(ScreenCaptureCasts.asScreenCaptureCallback(viewModel))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumePlayback()
    }

    override fun onPause() {
        viewModel.pausePlayback()
        super.onPause()
    }

    private fun enableEdgeToEdge() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(TRANSPARENT)
        )
    }

    private var blocked = false

    companion object {

        /**
         * Stores the opening source under "from_extra", using Other when no source is given.
         */
        fun createIntent(
            context: Context,
            from: EvgenAnalytics.JalnoNoOpeningSource = EvgenAnalytics.JalnoNoOpeningSource.Other
        ): Intent =
            Intent(context, ObreNiaActivity::class.java).putExtra("from_extra", from)
    }
}
