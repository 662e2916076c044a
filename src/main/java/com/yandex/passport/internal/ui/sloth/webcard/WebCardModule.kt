package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import dagger.Module
import dagger.Provides

/**
 * Written from its generated factories (WebCardActivityFactory, WebCardInputParamsFactory,
 * WebCardSlothDependenciesFactory): holds the web card's activity and input, and gives the card's
 * sloth layout its fixed settings (WebCardSlothDependencies, the same for every input).
 */
@Module
internal class WebCardModule(
    @get:Provides val activity: Activity,
    @get:Provides val inputParams: WebCardInput,
) {

    @Provides
    fun getSlothDependencies(input: WebCardInput): SlothLayoutDependencies = WebCardSlothDependencies()
}
