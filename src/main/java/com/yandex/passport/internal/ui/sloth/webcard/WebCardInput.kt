/*
 * Carries web card input either as a raw Bundle of extras or as ready SlothParams.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal sealed class WebCardInput {
    class BundleInput(val extras: Bundle) : WebCardInput()
    class ParamsInput(val slothParams: SlothParams) : WebCardInput()
}
