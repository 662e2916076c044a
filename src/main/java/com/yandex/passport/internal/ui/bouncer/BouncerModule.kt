/*
 * Dagger module that exposes one bouncer activity's runtime objects to the graph and chooses
 * between two bouncer UI implementations. The constructor values are returned as they are, and the
 * activity is bound under three types. Theme, progress and web view settings are derived from the
 * login properties. The renderer and root view bindings both read the composeBouncer flag: when it
 * is true, both come from BouncerController; otherwise they come from the presenter and the
 * router's root. The two bindings stay matched only because they read the same flag.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import com.yandex.passport.api.AccountSdkProperties
import com.yandex.passport.api.mapper.toAppTheme
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.common.mvi.MviRenderer
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.report.ReportBuffer
import com.yandex.passport.internal.ui.sloth.ExtraHeadersSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
internal class BouncerModule(
    private val bouncerActivity: BouncerActivity,
    private val timeTracker: ReportBuffer,
    private val loginProperties: LoginProperties,
    private val passportProperties: AccountSdkProperties,
    private val progressProperties: ProgressPropertiesImpl
) {

    /**
     * This and the next two bindings return the same activity instance, so Activity,
     * BouncerActivity and ComponentActivity all resolve to one object.
     */
    @Provides
    fun provideActivity(): Activity = bouncerActivity

    @Provides
    fun provideBouncerActivity(): BouncerActivity = bouncerActivity

    @Provides
    fun provideComponentActivity(): ComponentActivity = bouncerActivity

    @Provides
    fun provideLoginProperties(): LoginProperties = loginProperties

    @Provides
    fun providePassportProperties(): AccountSdkProperties = passportProperties

    @Provides
    fun provideProgressProperties(): ProgressPropertiesImpl = progressProperties

    @Provides
    fun provideTimeTracker(): ReportBuffer = timeTracker

    /**
     * The login properties here come from the graph, which is the binding above, so the theme
     * always follows the properties this module was built with.
     */
    @Provides
    fun provideAppTheme(loginProperties: LoginProperties): AppTheme = loginProperties.theme.toAppTheme()

    @Provides
    fun provideBouncerRenderer(
        flagRepository: ExperimentAwareFlagResolver,
        slotRendererProvider: Provider<BouncerPresenter>,
        composeUiProvider: Provider<BouncerController>,
    ): BouncerRenderer =
        when {
            // Only the Provider in the chosen branch has get called, so the other UI is not built
            // here. The cast throws if the flag resolves to a non-Boolean value.
            flagRepository.resolve(FeatureFlags.composeBouncer) as Boolean -> composeUiProvider.get()
            else -> slotRendererProvider.get()
        }

    @Provides
    fun provideProgressUi(loginProperties: LoginProperties): ProgressProperties =
        loginProperties.visualProperties.progressProperties.toCommonProgressProperties()

    /**
     * Gives the MVI layer whichever renderer the flag selected above.
     */
    @Provides
    fun provideMviRenderer(bouncerRenderer: BouncerRenderer): MviRenderer<*> = bouncerRenderer

    @Provides
    fun provideRootView(
        flagRepository: ExperimentAwareFlagResolver,
        slotUiProvider: Provider<BouncerRouter>,
        composeUiProvider: Provider<BouncerController>,
    ): View = when {
        // Same flag as the renderer binding, so the controller serves as both renderer and root
        // view. In the other case, the view is the router's root.
        flagRepository.resolve(FeatureFlags.composeBouncer) as Boolean -> composeUiProvider.get()
        else -> slotUiProvider.get().root
    }

    /**
     * Wraps the login properties' extra headers as the web view settings.
     */
    @Provides
    fun provideSlothUiDependencies(loginProperties: LoginProperties): SlothWebViewSettings = ExtraHeadersSettings(loginProperties.extraHeaders)
}
