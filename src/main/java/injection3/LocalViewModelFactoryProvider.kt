/*
 * Wraps a private composition local holding a nullable view-model factory, exposing a read inside
 * composition and a provides call for CompositionLocalProvider.
 */
package injection3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelProvider

object LocalViewModelFactoryProvider {

    private val localFactory: ProvidableCompositionLocal<ViewModelProvider.Factory?> =
        compositionLocalOf {
            // Outside any provider, current yields null, since the default factory is null.
            createDefaultFactory()
        }

    private fun createDefaultFactory(): ViewModelProvider.Factory? = null

    val current: ViewModelProvider.Factory?
        @Composable
        get() = localFactory.current

    fun provides(viewModelFactory: ViewModelProvider.Factory): ProvidedValue<ViewModelProvider.Factory?> =
        localFactory.provides(viewModelFactory)
}
