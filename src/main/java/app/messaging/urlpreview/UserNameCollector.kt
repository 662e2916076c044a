/*
 * Collects user name results from a flow and writes each one, resolved with the app resources,
 * into the given TextView as it arrives.
 */
package app.messaging.urlpreview

import android.content.Context
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector
import app.di.factory.UserNameResult
import app.di.factory.resolveName

class UserNameCollector(private val nameView: TextView, private val context: Context) : FlowCollector<UserNameResult> {
    override suspend fun emit(value: UserNameResult) {
        nameView.text = value.resolveName(context.resources)
    }
}
