/*
 * Connects Android NFC reader mode to coroutine flows for reading payment cards. As a lifecycle
 * observer, onCreate resolves the activity and adapter and registers NfcEnableReceiver, whose
 * on/off values feed `state` and analytics events. Reader mode stays off until startReaderMode is
 * called; after that it is switched on again at each start and whenever the adapter turns on, and
 * switched off at each stop. Each tag is read on the IO dispatcher by EmvCardReader, and a card
 * that is found goes to `results`. The fields set in onCreate are cleared in onDestroy, so the
 * controller must be observed by a lifecycle before it does anything.
 */
package com.yandex.payment.sdk.nfcscanner.tools

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.core.os.e_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yandex.payment.sdk.nfcscanner.NfcResult
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import emv.EmvCardReader
import emv.IsoDepTransceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import scanner.NfcScannerCallbacks
import kotlin.io.use

internal class NfcController(private val callbacks: NfcScannerCallbacks) : DefaultLifecycleObserver {

    private var activity: Activity? = null
    /**
     * Only startReaderMode sets this, and nothing here resets it, so onStart and NfcStateCollector
     * keep turning reader mode back on.
     */
    private var readerModeEnabled = false
    private var nfcAdapter: NfcAdapter? = null
    private var scope: CoroutineScope? = null
    private lateinit var nfcEnableReceiver: NfcEnableReceiver

    private val _state = MutableStateFlow<NfcState>(NfcState.Idle)
    /**
     * There is no replay and one buffered slot that drops the oldest value, so emit never
     * suspends. If two cards are read before a collector runs, only the second is kept.
     */
    private val _results = MutableSharedFlow<NfcResult>(0, 1, BufferOverflow.DROP_OLDEST)
    val state: StateFlow<NfcState> = _state
    val results: SharedFlow<NfcResult> = _results

    /**
     * The platform calls this off the main thread. Reading is launched in the owner's lifecycle
     * scope on IO, so it is cancelled with the owner. After onDestroy the scope is null and the
     * tag is ignored.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag ->
        scope?.launch(Dispatchers.IO) {
            readTag(tag)
        }
    }

    /**
     * Each boolean updates state and reports a pair of analytics events. A true value also
     * re-enables reader mode, but only if it was requested.
     */
    private class NfcStateCollector(private val nfcController: NfcController) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            nfcController._state.emit(if (value) {
                NfcState.Enabled
            } else {
                NfcState.Disabled
            })
            if (value) {
                nfcController.callbacks.eventReporter.report(PaymentAnalytics.events.nfcEnabled())
                nfcController.callbacks.eventReporter.report(PaymentAnalytics.events.nfcReadyToScan())
            } else {
                nfcController.callbacks.eventReporter.report(PaymentAnalytics.events.nfcDisabled())
                nfcController.callbacks.eventReporter.report(PaymentAnalytics.events.nfcNotReadyToScan())
            }
            if (value && nfcController.readerModeEnabled) {
                nfcController.nfcAdapter?.enableReaderMode(
                    nfcController.activity,
                    nfcController.readerCallback,
                    FLAGS,
                    e_2.a()
                )
            }
        }
    }

    private fun observeNfcEnable() {
        scope?.launch {
            // Emits the adapter's current status first, so observers get a value before any change
            // arrives.
            emitNfcState()
            nfcEnableReceiver.events().collect(
                NfcStateCollector(this@NfcController)
            )
        }
    }

    /**
     * A Fragment resolves to its host activity. Any other owner throws, which makes onCreate fail.
     */
    private fun resolveActivity(owner: LifecycleOwner): Activity {
        return when (owner) {
            is Activity -> owner
            is Fragment -> owner.requireActivity()
            else -> throw Exception("Unsupported LifecycleOwner")
        }
    }

    private suspend fun readTag(tag: Tag) {
        try {
            val isoDep = IsoDep.get(tag)
            // Reading is published before connect, so observers see it even when connecting fails.
            _state.emit(NfcState.Reading)
            isoDep.use {
                isoDep.connect()
                val adapter = IsoDepTransceiver(isoDep)
                EmvCardReader(adapter, true, callbacks).readCard()?.also { card ->
                    val cardValue = NfcResult(
                        cardNumber = card.number,
                        expires = card.expiryDate
                            .replace("/", "")
                    )
                    _results.emit(cardValue)
                }
                // State falls back to Enabled or Disabled whether or not a card was found.
                emitNfcState()
            }
        } catch (throwable: Throwable) {
            // Failures from connect or reading are only logged, so no result is emitted for that
            // tag.
            throwable.printStackTrace()
            emitNfcState()
        }
    }

    private suspend fun emitNfcState() {
        _state.emit(if (nfcAdapter?.isEnabled == true) {
            NfcState.Enabled
        } else {
            NfcState.Disabled
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        scope = owner.lifecycleScope
        activity = resolveActivity(owner)
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        nfcAdapter?.also {
            callbacks.eventReporter.report(PaymentAnalytics.events.nfcAvailable())
        } ?: run {
            callbacks.eventReporter.report(PaymentAnalytics.events.nfcUnavailable())
        }
        // Seeds the receiver with the adapter's current status. A missing adapter counts as
        // disabled.
        nfcEnableReceiver = NfcEnableReceiver(nfcAdapter?.isEnabled == true).apply {
            observe(owner.lifecycleScope)
        }
        activity?.registerReceiver(nfcEnableReceiver, NfcEnableReceiver.Filter.create())
        observeNfcEnable()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        nfcEnableReceiver.dispose()
        activity?.unregisterReceiver(nfcEnableReceiver)
        nfcAdapter = null
        activity = null
        scope = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (readerModeEnabled) {
            nfcAdapter?.enableReaderMode(
                activity,
                readerCallback,
                FLAGS,
                e_2.a()
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Runs on every stop, even when reader mode was never requested.
        nfcAdapter?.disableReaderMode(activity)
    }

    fun startReaderMode() {
        // If this is called before onCreate, the adapter is null and nothing is enabled now, but
        // the flag makes onStart enable reader mode later.
        if (!readerModeEnabled) {
            readerModeEnabled = true
            nfcAdapter?.enableReaderMode(
                activity,
                readerCallback,
                FLAGS,
                e_2.a()
            )
        }
    }

    companion object {
        /**
         * Polls only NFC-A and NFC-B tags and suppresses the platform's discovery sounds.
         */
        private const val FLAGS = NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS or
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B
    }
}
