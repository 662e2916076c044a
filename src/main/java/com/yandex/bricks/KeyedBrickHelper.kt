package com.yandex.bricks

import android.view.View

/**
 * Binds a [KeyedBrick] to a view under a key with its data, and drives it from the view's
 * attachment to a window as [ViewHolderBrick] does: attached, the brick gets onAttached and then
 * onStart (with the screen when the view has a lifecycle owner); detached or unbound, onDetached.
 * Written from its callers.
 */
class KeyedBrickHelper<K : Any, D>(private val brick: KeyedBrick) : LifecycleHost {

    private var view: View? = null
    private var key: K? = null
    private var data: D? = null
    private var bound = false
    private var started = false
    private val attachment = object : AttachListener(this, false) {}

    /** Binds without data. */
    fun bind(view: View, key: K) = bind(view, key, null)

    /**
     * Binds a key and its data. A new key (or another view) detaches the brick from the old key
     * first; the same key only replaces the data and replays onStart while started.
     */
    fun bind(view: View, key: K, data: D?) {
        if (bound && this.view === view && !isKeyChanged(key)) {
            this.key = key
            this.data = data
            if (started) {
                brick.onStart()
            }
            return
        }
        unbind()
        this.view = view
        this.key = key
        this.data = data
        bound = true
        view.addOnAttachStateChangeListener(attachment)
        if (AttachListener.isAttached(view)) {
            attachment.onViewAttachedToWindow(view)
        }
    }

    /** Detaches the brick (if attached) and forgets the key and data. */
    fun unbind() {
        val view = view
        if (bound && view != null) {
            view.removeOnAttachStateChangeListener(attachment)
            if (AttachListener.isAttached(view)) {
                attachment.onViewDetachedFromWindow(view)
            }
        }
        bound = false
        this.view = null
        key = null
        data = null
    }

    /** Whether a key is bound that the brick does not take as the same as [newKey]. */
    fun isKeyChanged(newKey: K): Boolean {
        val key = key ?: return true
        return !brick.areItemsTheSame(key, newKey)
    }

    fun hasData(): Boolean = bound && data != null

    /** The bound key; fails when nothing is bound. */
    fun key(): K = checkNotNull(key)

    /** The bound data; fails when nothing is bound or it was bound without data. */
    @Suppress("UNCHECKED_CAST")
    fun data(): D = checkNotNull(data) as D

    override fun onCreate() {
        brick.onAttached()
    }

    override fun onStart() {
        started = true
        brick.onStart()
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {
        started = false
    }

    override fun onDestroy() {
        brick.onDetached()
    }
}
