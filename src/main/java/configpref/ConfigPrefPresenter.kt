package configpref

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The reader's configuration preferences ([ReaderPreferences]) for the reader's overlays: the current
 * snapshot on collection, then a new one after each change that alters it.
 */
class ConfigPrefPresenter {

    val preferences: Flow<ReaderPreferences.Snapshot> =
        ReaderPreferences.observeAnyPref()
            .map { ReaderPreferences.snapshot }
            .distinctUntilChanged()
}
