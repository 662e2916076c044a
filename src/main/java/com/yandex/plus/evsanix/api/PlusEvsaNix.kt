/*
 * Defines a pluggable provider that builds ViewControllers and reports its configuration, name,
 * optional action handler and supported features. Callers must supply a context, an A_2
 * availability and a coroutine scope; everything else has defaults. Features lists the optional
 * capabilities an implementation may declare.
 */
package com.yandex.plus.evsanix.api

import coroutines.CoroutineScope
import android.content.Context
import androidx.lifecycle.A_2
import evsanix.bridge.DivActionCallbacks
import evsanix.DivActionHandler
import evsanix.DivImageLoader
import evsanix.DivLogger
import evsanix.DivTemplateProvider
import evsanix.bridge.VariableController
import evsanix.bridge.ViewController

public interface PlusEvsaNix {

    /**
     * containerId defaults to the implementation's getDefaultContainerId() at each call,
     * parameters defaults to an empty map, and the other optional collaborators default to null.
     */
    public fun createViewController(
        context: Context,
        containerId: Int = getDefaultContainerId(),
        availability: A_2,
        scope: CoroutineScope,
        variableController: VariableController? = null,
        templateProvider: DivTemplateProvider? = null,
        imageLoader: DivImageLoader? = null,
        parameters: Map<String, Any?> = emptyMap(),
        divLogger: DivLogger? = null,
        divActionCallbacks: DivActionCallbacks? = null
    ): ViewController

    public fun getDefaultContainerId(): Int
    public fun getDivConfiguration(): VariableController
    public fun getName(): String
    public fun getFeatures(): Set<Features>
    /**
     * May return null.
     */
    public fun getDivActionHandler(): DivActionHandler?

    public enum class Features {
        // Returned as a set by getFeatures, so each capability appears at most once.
        VIDEO, LOTTIE
    }
}
