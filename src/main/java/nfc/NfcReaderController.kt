/*
 * Reads payment cards over NFC for an Activity or Fragment, driven by its lifecycle callbacks.
 * onCreate resolves the activity and adapter, registers an NfcAdapterStateReceiver and starts a
 * coroutine that mirrors adapter on/off changes into `state`. After startReaderMode sets its flag,
 * reader mode is turned on at once, again on each onStart, and whenever the receiver reports the
 * adapter enabled; onStop turns it off. Each discovered tag is read on Dispatchers.IO through
 * IsoDep and ApduReader, and a read card is published on `events`. onCreate must run first,
 * because onDestroy uses the lateinit receiver it creates.
 */
package nfc

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import apdu.ApduReader
import apdu.IsoDepChannel
import com.yandex.payment.sdk.nfcscanner.NfcResult
import com.yandex.xplat.payment.sdk.m2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.payment2.EventReporterHolder
import util.BundleFactory

class NfcReaderController(
    private val callbacks: EventReporterHolder
) : DefaultLifecycleObserver {
    private val stateFlow = MutableStateFlow<NfcState>(NfcState.Initial)
    /**
     * With replay 0, a collector that subscribes after a result never sees it. The one-slot buffer
     * with DROP_OLDEST keeps emit from suspending, so a second result replaces an unconsumed first
     * one.
     */
    private val eventFlow =
        MutableSharedFlow<NfcResult>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private var activity: Activity? = null
    private var nfcAdapter: NfcAdapter? = null
    private var scope: CoroutineScope? = null
    private lateinit var nfcEnableReceiver: NfcAdapterStateReceiver

    /**
     * Only startReaderMode sets this, and nothing here clears it. onStart and the adapter-enabled
     * branch check it before re-enabling reader mode.
     */
    private var readerModeEnabled = false

    val state: StateFlow<NfcState> = stateFlow

    val events: SharedFlow<NfcResult> = eventFlow

    /**
     * Keeping one callback instance means every enableReaderMode call passes the same object. The
     * callback only hands the tag to onTagDiscovered, which does the reading in a coroutine.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag: Tag -> this.onTagDiscovered(tag) }

    private companion object {}
    /**
     * The receiver's scope is cleared before it is unregistered. The nulled references stop the
     * controller from holding the activity, and onTagDiscovered then ignores tags because `scope`
     * is null.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        nfcEnableReceiver.clearCoroutineScope()
        activity?.unregisterReceiver(nfcEnableReceiver)
        nfcAdapter = null
        activity = null
        scope = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This restores reader mode after onStop disabled it, but only if startReaderMode was
        // called earlier. The flags poll NFC-A and NFC-B and skip the NDEF check.
        if (readerModeEnabled) {
            nfcAdapter?.enableReaderMode(
                activity, readerCallback,
                /* flags = */ NfcAdapter.FLAG_READER_NFC_A or
                        NfcAdapter.FLAG_READER_NFC_B or
                        NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                BundleFactory.create(),
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        nfcAdapter?.disableReaderMode(activity)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Scope and activity are set before registration and observation, because both depend on
        // them. Any owner other than an Activity or Fragment throws.
        scope = owner.lifecycleScope
        activity = when (owner) {
            is Activity -> owner
            is Fragment -> owner.requireActivity()
            else -> throw Exception("Unsupported LifecycleOwner")
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (nfcAdapter != null) {
            callbacks.eventReporter.a(m2_2.c().n0())
        } else {
            callbacks.eventReporter.a(m2_2.c().t0())
        }
        // The receiver starts from the adapter's current state; with no adapter it starts as
        // false.
        nfcEnableReceiver = NfcAdapterStateReceiver(nfcAdapter?.isEnabled ?: false)
        nfcEnableReceiver.setCoroutineScope(owner.lifecycleScope)

        activity?.registerReceiver(
            nfcEnableReceiver,
            NfcAdapterStateReceiver.createAdapterStateFilter()
        )

        observeNfcState()
    }

    private fun observeNfcState() {
        scope?.launch {
            updateNfcState()
            // The first emission comes from the adapter itself, then one per value from the
            // receiver. Collection lasts until the lifecycle scope is cancelled.
            nfcEnableReceiver.enabled.collect { isEnabled ->
                stateFlow.emit(if (isEnabled) NfcState.Enabled else NfcState.Disabled)
                if (isEnabled) {
                    callbacks.eventReporter.a(m2_2.c().s0())
                    callbacks.eventReporter.a(m2_2.c().u0())
                } else {
                    callbacks.eventReporter.a(m2_2.c().r0())
                    callbacks.eventReporter.a(m2_2.c().q0())
                }
                if (isEnabled && readerModeEnabled) {
                    nfcAdapter?.enableReaderMode(
                        activity,
                        readerCallback,
                        /* flags = */ NfcAdapter.FLAG_READER_NFC_A or
                                NfcAdapter.FLAG_READER_NFC_B or
                                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                        BundleFactory.create(),
                    )
                }
            }
        }
    }

    private fun onTagDiscovered(tag: Tag) {
        // The IO dispatcher is used because connect and the APDU exchange are blocking calls.
        scope?.launch(Dispatchers.IO) {
            readTag(tag)
        }
    }

    private suspend fun readTag(tag: Tag) {
        // Any failure while connecting or reading is printed and the state is recomputed, so
        // `state` does not stay at Reading.
        try {
            // The reading state is published before the tag connection is taken over for closing.
            IsoDep.get(tag).also { stateFlow.emit(NfcState.Reading) }.use { isoDep ->
                isoDep.connect()
                with(ApduReader(IsoDepChannel(isoDep), true, callbacks)) {
                    // A null from read() emits no event; only the state is reset afterwards.
                    read()?.let { card ->
                        val result = NfcResult(card.number, card.expiry.replace("/", ""))
                        eventFlow.emit(result)
                    }
                }
                updateNfcState()
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            updateNfcState()
        }
    }

    private suspend fun updateNfcState() {
        // A null adapter yields Disabled.
        stateFlow.emit(
            if (nfcAdapter?.isEnabled == true) NfcState.Enabled else NfcState.Disabled
        )
    }

    fun startReaderMode() {
        // Repeat calls do nothing. With a null adapter the flag is still set, but reader mode is
        // not enabled.
        if (!readerModeEnabled) {
            readerModeEnabled = true
            nfcAdapter?.enableReaderMode(
                activity, readerCallback,
                /* flags = */ NfcAdapter.FLAG_READER_NFC_A or
                        NfcAdapter.FLAG_READER_NFC_B or
                        NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                BundleFactory.create(),
            )
        }
    }
}
