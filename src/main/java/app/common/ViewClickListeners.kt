package app.common

import android.view.View

/**
 * Оборачивает функцию без аргументов в View.OnClickListener
 */
fun (() -> Unit).createClickListener(): View.OnClickListener {
    // Each click calls the wrapped function again; it takes no view argument.
    return View.OnClickListener { invokeOnClick(this) }
}
private fun invokeOnClick(funRef: () -> Unit) {
    funRef()
}
