/*
 * Keeps the NFC reader controller and the scan visibility while the fragment is recreated. The
 * controller is built lazily, once, with the first callbacks given. The factory builds only this
 * view model type.
 */
package com.yandex.payment.sdk.nfcscanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nfc.NfcReaderController
import app.payment2.EventReporterHolder

internal class NfcScannerViewModel : ViewModel() {

    private var scanVisible: Boolean? = null

    private var presenter: NfcReaderController? = null

    fun createPresenter(callbacks: EventReporterHolder): NfcReaderController {
        // Later calls return the cached controller, even when different callbacks are passed in.
        return presenter ?: run {
            val presenter = NfcReaderController(callbacks)
            this.presenter = presenter
            presenter
        }
    }

    // Only the first reported visibility is remembered.
    fun setScanVisible(visible: Boolean) {
        if (scanVisible == null) {
            scanVisible = visible
        }
    }

    companion object {

        val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return when (modelClass) {
                    NfcScannerViewModel::class.java -> NfcScannerViewModel() as T
                    else -> error("Unknown view model")
                }
            }
        }
    }
}
