package com.evraro.slab

import android.view.View
import android.view.ViewGroup
import app.host.views.HasRootView

/**
 * A bindable slab whose view is its binding's root, a [P]; the root takes the layout parameters
 * [createLayoutParams] gives when the view is first asked for.
 */
abstract class BindingSlab<P : ViewGroup, UI : HasRootView, Data> : BindableSlab<UI, Data>() {

    abstract val binding: UI

    override val ui: UI
        get() = binding

    private var paramsSet = false

    override val view: View
        get() {
            @Suppress("UNCHECKED_CAST")
            val root = binding.root as P
            if (!paramsSet) {
                paramsSet = true
                root.layoutParams = root.createLayoutParams()
            }
            return root
        }

    abstract suspend fun onBind(item: Data)

    override suspend fun performBind(data: Data) = onBind(data)

    abstract fun P.createLayoutParams(): ViewGroup.MarginLayoutParams
}
