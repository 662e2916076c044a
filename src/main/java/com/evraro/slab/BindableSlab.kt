package com.evraro.slab

import android.view.View
import app.host.views.HasRootView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A slab that shows data. [bind] keeps the latest data; [performBind] runs for it while the slab is
 * attached, in a scope that ends on detach. Data bound before attach is shown on attach.
 */
abstract class BindableSlab<UI : HasRootView, Data> : Slab() {

    abstract val ui: UI

    override val view: View
        get() = ui.root

    private var scope: CoroutineScope? = null
    private var bindJob: Job? = null
    private var pending: Data? = null
    private var hasPending = false

    abstract suspend fun performBind(data: Data)

    fun bind(data: Data) {
        pending = data
        hasPending = true
        scope?.let { launchBind(it) }
    }

    override fun onAttach() {
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope = newScope
        if (hasPending) launchBind(newScope)
    }

    override fun onDetach() {
        scope?.cancel()
        scope = null
        bindJob = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchBind(scope: CoroutineScope) {
        val data = pending as Data
        // A newer bind replaces the one still running.
        bindJob?.cancel()
        bindJob = scope.launch { performBind(data) }
    }
}
