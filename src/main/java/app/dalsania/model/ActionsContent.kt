/*
 * Describes content for a server-driven UI model. It combines BduiData and RootViewProvider, and
 * it exposes template variables, per-event logging actions, a JSON form and named attributes. The
 * value of each attribute is tagged by a NamedValue subtype.
 */
package app.dalsania.model

import dispatch.Action2
import dispatch.RootViewProvider
import org.json.JSONObject
import plus.features.BduiData

interface ActionsContent : BduiData, RootViewProvider {

    val variables: Map<String, Any?>

    val logActions: LogActions

    fun toJson(): JSONObject

    val attributes: Map<String, NamedValue>

    /**
     * An attribute's name and untyped value; the nested subinterfaces only mark the value's kind
     * and add no members.
     */
    interface NamedValue {
        val name: String
        val value: Any?

        interface ListParam: NamedValue

        interface DictParam: NamedValue

        interface StringParam: NamedValue

        interface NumberParam: NamedValue

        interface ColorParam: NamedValue

        interface BooleanParam: NamedValue

        interface UriParam: NamedValue

        interface OtherParam : NamedValue
    }

    /**
     * Each event slot is nullable, so any event may carry no action.
     */
    data class LogActions(
        val onClickAction: Action2?,
        val onViewShownAction: Action2?,
        val onViewDisappearedAction: Action2?,
        val onFocusAcquiredAction: Action2?,
        val onFocusLostAction: Action2?,
    )
}
