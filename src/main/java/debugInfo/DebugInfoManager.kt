/*
 * Gives the debug overlay its three inputs: a feature flag read from preferences, the reader's JS
 * settings as a StateFlow, and a stream of JS reader version strings. The version stream comes
 * from JsCallback's version results, reduced to their version field by a hand-written Flow
 * wrapper.
 */
package debugInfo

import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class DebugInfoManager
@Inject constructor(
    private val jsCallback: JsCallback,
    private val preferences: Preferences,
    private val settingsManager: ReaderSettingsManager,
) {

    // A cold Flow that does the same as a map operator. Each collect subscribes to the upstream
    // once and forwards only each result's version.
    internal class VersionFlow(private val upstream: Flow<JsCallback.VersionResult>) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(VersionCollector(collector))
        }

        class VersionCollector(private val downstream: FlowCollector<String>) : FlowCollector<JsCallback.VersionResult> {
            override suspend fun emit(value: JsCallback.VersionResult) {
                downstream.emit(value.version)
            }
        }
    }

    // Built once per manager, but no upstream collection starts until a collector subscribes.
    val versionFlow: Flow<String> = VersionFlow(jsCallback.onVersion)

    val settingsFlow: StateFlow<JsSettings?> = settingsManager.jsSettingsFlow

    // A getter, so every access reads the preference again rather than caching it.
    val isJsDebugEnabled: Boolean get() = preferences.newReaderDebugJs
}
