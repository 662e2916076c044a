/*
 * Navigation arguments for the call list screen: a NavigationSource plus a fixed key, which is
 * built from a Bundle or written back to one through ArgumentsBase helpers.
 */
package com.yandex.messaging.ui.calllist

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class CallListArgs(
    override val source: NavigationSource
) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    private val argumentsKey: String =  "Messaging.Arguments.Key.CallList"

    override val key: String
        get() = argumentsKey

    fun toBundle(): Bundle {
        return this.createBundle()
    }
}
