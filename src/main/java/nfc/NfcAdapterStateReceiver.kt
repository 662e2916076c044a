/*
 * Tracks whether the NFC adapter is on by listening for adapter-state broadcasts and publishing
 * the result through the enabled StateFlow, which starts from the value passed in. Updates are
 * emitted only while a coroutine scope is set, so setCoroutineScope must come before broadcasts
 * count and clearCoroutineScope stops further emission.
 */
package nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NfcAdapterStateReceiver(initialEnabled: Boolean) : BroadcastReceiver() {

  private val enabledState = MutableStateFlow(initialEnabled)
  val enabled: StateFlow<Boolean> = enabledState

  private var coroutineScope: CoroutineScope? = null

  fun setCoroutineScope(coroutineScope: CoroutineScope) {
    this.coroutineScope = coroutineScope
  }

  fun clearCoroutineScope() {
    coroutineScope = null
  }

  override fun onReceive(context: Context?, intent: Intent) {
    if (intent.action != NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
      return
    }

    // Transitional states already report the state being entered.
    val newState = when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
      NfcAdapter.STATE_ON -> true
      NfcAdapter.STATE_TURNING_ON -> true
      NfcAdapter.STATE_TURNING_OFF -> false
      NfcAdapter.STATE_OFF -> false
      else -> return
    }

    // With no scope set the change is dropped and enabled keeps its old value; a broadcast missing
    // the extra reads as STATE_OFF, so false.
    coroutineScope?.launch {
      enabledState.emit(newState)
    }
  }

  companion object {
    fun createAdapterStateFilter(): IntentFilter {
      return IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
    }
  }
}
