/*
 * Supplies a dependency graph with the standalone activity and the parameters read from its launch
 * extras. The one ComponentActivity is bound as Activity, as ComponentActivity and under its own
 * inferred type, and the layout dependencies are picked from the white-label flag.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothDependencies
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import dagger.Module
import dagger.Provides

@Module
internal class SlothModule(
    private val standaloneSlothActivity: ComponentActivity,
    extras: Bundle,
) {
    /**
     * Parsed once when the module is built, so every injection of SlothParams gets this same
     * instance.
     */
    private val params = SlothParams.fromBundle(extras)

    @Provides
    fun getActivity(): Activity = standaloneSlothActivity

    @Provides
    fun getStandaloneActivity() = standaloneSlothActivity

    @Provides
    fun getParams() = params

    @Provides
    fun getComponentActivity(): ComponentActivity = standaloneSlothActivity

    @Provides
    fun provideUiSettings(passportProperties: PassportPropertiesImpl): SlothLayoutDependencies {
        return if (passportProperties.isWhiteLabel) {
            WebCardSlothDependencies()
        } else {
            DefaultSlothUiDependencies()
        }
    }
}
