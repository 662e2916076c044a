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
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import obrenia.ui.ObreNiaScreen
import app.common.reportUnexpectedAction
import app.platform.IntentResolver
import app.platform.registerReceiverCompat
import app.jalnono.ChooserReceiver
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.obreNia.ObreNiaViewModel.Action
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ObreNiaActivity : ObreNiaActivityBase() {

    private val viewModel: ObreNiaViewModel by viewModels()
    private val shareReceiver = ChooserReceiver(::onComponentSelected)
    private val shareLauncher = registerForResult(::onShareResult)

    override fun isSummaryVisible() = blocked


    private fun onShareResult(result: ActivityResult) {
        // A cancelled share-sheet result is reported to the view model, and the receiver is then
        // unregistered on every result.
        result
            .takeIf { it.resultCode == RESULT_CANCELED }
            ?.let {
                viewModel.onShareCancelled()
            }
        try {
            // Throws IllegalArgumentException when the receiver is not registered, for example if
            // registration in shareResource failed; this is logged instead of crashing.
            unregisterReceiver(shareReceiver)
        } catch (err: IllegalArgumentException) {
            Logger.log(Logger.Priority.ERROR, "ObreNiaActivity", null, err)
        }
    }

    private fun onComponentSelected(value: ComponentName?) {
        when (value) {
            // A null component is treated the same as a cancelled share.
            null -> viewModel.onShareCancelled()
            else -> viewModel.onShareTargetChosen(value.flattenToString())
        }
    }

    private suspend fun collectEvents() {
        viewModel.actions.collect {
            when (it) {
                is Action.OpenLink -> it.url?.also { url ->
                    viewModel.openLink(this, url)
                }

                is Action.ShareScreenshot -> shareResource(it.uri)
                Action.Close -> {
                    viewModel.onClose(EvgenAnalytics.closeType.Cross)
                    finish()
                }

                else -> reportUnexpectedAction()
            }
        }
    }

    private fun shareResource(resourceUri: Uri?) {
        // Receives the component picked in the share sheet
        try {
            // A failed registration is only logged, and the share still goes ahead without the
            // chosen-target callback.
            applicationContext.registerReceiverCompat(
                shareReceiver,
                ChooserReceiver.intentFilter(),
                exported = false
            )
        } catch (err: IllegalStateException) {
            Logger.log(Logger.Priority.ERROR, "ObreNiaActivity", null, err)
        }

        val sharingIntent =
            IntentResolver.helper
                .createShareIntent(resourceUri, "")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The IntentSender lets ChooserReceiver learn which component was picked in the share
        // sheet.
        val intentSenderChooser = Intent.createChooser(
            sharingIntent,
            null,
            ChooserReceiver.createPendingIntent(this).intentSender
        )
        // Marks the share as started before the chooser opens, so the result and chooser callbacks
        // that follow have that state in place.
        viewModel.onShareStarted()
        shareLauncher.launch(intentSenderChooser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ObreNiaScreen(
                state = viewModel.uiState.collectAsStateWithLifecycle().value,
                facts = viewModel.facts,
                actions = viewModel,
            )
        }
        enableEdgeToEdge()
        viewModel.onScreenOpened()
        lifecycleScope.launch {
            // Actions are collected only while the activity is at least STARTED, and collection
            // restarts on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectEvents()
            }
        }
    }

    override fun onBackPressed() {
        // Logs the back close before super, which may finish the activity.
        viewModel.onClose(EvgenAnalytics.closeType.SystemBack)
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Screen capture callbacks exist only from API 34, so they are registered in onStart
            // and removed in onStop.
            registerScreenCaptureCallback(mainExecutor, viewModel.asScreenCaptureCallback())
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(viewModel.asScreenCaptureCallback())
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onPause() {
        viewModel.onScreenPaused()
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

        fun createIntent(
            context: Context,
            from: EvgenAnalytics.JalnoNoOpeningSource = EvgenAnalytics.JalnoNoOpeningSource.Other
        ): Intent =
            Intent(context, ObreNiaActivity::class.java).putExtra("from_extra", from)
    }
}
