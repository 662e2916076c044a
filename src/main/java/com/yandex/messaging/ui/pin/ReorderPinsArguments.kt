/*
 * Navigation arguments for the reorder screen, carrying only the navigation source, with a fixed
 * key and a Bundle round trip through the ArgumentsBase helpers.
 */
package com.yandex.messaging.ui.pin

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ReorderPinsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    override val key get() = "Messaging.Arguments.Key.ReorderPins"

    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.fromBundle(bundle)
    )

    fun getBundle(): Bundle = createBundle()
}
