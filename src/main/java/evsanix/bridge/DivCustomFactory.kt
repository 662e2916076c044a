/*
 * Contract for creating, binding and unbinding the views of custom elements, each described by a
 * type and optional JSON props.
 */
package evsanix.bridge

import android.view.View
import org.json.JSONObject

interface DivCustomFactory {
    /**
     * type is private, so only props is readable outside, yet the data class equals still compares
     * type.
     */
    data class DivCustom(private val type: String, val props: JSONObject?)

    interface CustomPayload2

    interface DivCustomViewState

    fun createView(
        div: DivCustom,
        expressionResolver: ExpressionResolver,
        parentView: View,
        state: DivCustomViewState?
    ): View

    fun bindAction(
        div: DivCustom,
        expressionResolver: ExpressionResolver,
        view: View,
        parentView: View,
        payload: CustomPayload2
    )

    fun unbindView(
        div: DivCustom,
        view: View
    )

    /**
     * By default the div and callback are ignored: AudioBookSummary.empty() is returned and the
     * callback is never called.
     */
    fun loadPreview(
        div: DivCustom,
        callback: OutMessageCompanion
    ): AudioBookSummary {
        return AudioBookSummary.empty()
    }
}
