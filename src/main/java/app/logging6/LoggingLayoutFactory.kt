package app.logging6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.yandex.plus.log.api.LogPriority
import logging2.PayLogger

/**
 * Leaves view creation to the wrapped factory and logs each view it is asked for.
 */
internal class LoggingLayoutFactory(
    private val tag: String,
    private val logger: PayLogger,
    private val delegate: LayoutInflater.Factory2,
) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = delegate.onCreateView(parent, name, context, attrs)
        logCreated(name, view)
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = delegate.onCreateView(name, context, attrs)
        logCreated(name, view)
        return view
    }

    private fun logCreated(name: String, view: View?) {
        logger.log(priority = LogPriority.DEBUG, tag = tag) {
            "onCreateView $name -> ${view?.javaClass?.name}"
        }
    }
}
