package com.yandex.messaging.extension.view

import android.view.View
import android.view.ViewGroup

/**
 * Returns false when the child has no parent or its parent is some other group.
 */
fun ViewGroup.isDirectChild(child: View): Boolean {
    val parent = child.parent
    return parent as? ViewGroup == this
}
