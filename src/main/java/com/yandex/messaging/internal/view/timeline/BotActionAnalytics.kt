/*
 * Sends analytics events for AI bot action buttons and suggest buttons when one is pressed, has
 * been handled, fails while running a directive, fails to parse a directive, or is empty. Most
 * public methods pass through reportActionEvent or reportSuggestEvent. Those build a map of fields
 * that identify the element, add message and chat ids when metadata is given, append the event's
 * own fields and send it all with analytics.reportEvent. The two parse-error methods take proto
 * entities and explicit ids, so they build their maps directly. The class keeps no state besides
 * the reporter, so calls can come in any order.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.proto.message.AiBotDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.core.net.entities.proto.message.SuggestButton
import com.yandex.messaging.core.net.entities.proto.message.toReport
import com.yandex.messaging.internal.entities.AiBotAction
import com.yandex.messaging.internal.entities.Suggest
import com.yandex.messaging.internal.view.chat.MessageMetaData
import javax.inject.Inject

class BotActionAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter
) {
    /**
     * Fields go in three layers: title, icon key and element id, then message and chat ids, then
     * additionalFields. putAll runs last, so an additional pair with a key already in the map
     * replaces the earlier value.
     */
    private fun reportActionEvent(name: String, action: AiBotAction, messageMetaData: MessageMetaData?, additionalFields: List<Pair<String, Any?>>) {
        val commonFields = mutableMapOf<String, Any?>(
            "action_title" to action.title,
            "action_icon" to AiBotIconKeys.keyForIcon(action.icon),
            "action_elementId" to action.buttonId
        )
        // When metadata is null, the message_id and chat_id keys are left out of the map entirely
        // rather than sent as null.
        messageMetaData?.let {
            commonFields["message_id"] = messageMetaData.messageId
            commonFields["chat_id"] = messageMetaData.chatId
        }
        commonFields.putAll(additionalFields)

        analytics.reportEvent(name, commonFields)
    }

    /**
     * Same layering as reportActionEvent. suggest_kind is "layout" when isLayout is true and
     * "not_layout" otherwise. Metadata also adds timestamp, and additionalFields may be null, in
     * which case only the common fields are sent.
     */
    private fun reportSuggestEvent(name: String, suggest: Suggest, isLayout: Boolean, messageMetaData: MessageMetaData?, additionalFields: List<Pair<String, Any?>>?) {
        val commonFields = mutableMapOf<String, Any?>(
            "suggest_text" to suggest.text,
            "suggest_elementId" to suggest.buttonId,
            "suggest_kind" to if (isLayout) "layout" else "not_layout"
        )
        messageMetaData?.let {
            commonFields["message_id"] = messageMetaData.messageId
            commonFields["chat_id"] = messageMetaData.chatId
            commonFields["timestamp"] = messageMetaData.timestamp
        }
        if (additionalFields != null) {
            commonFields.putAll(additionalFields)
        }

        analytics.reportEvent(name, commonFields)
    }

    /**
     * directive_details and error_message come from the directive and from error.toReport() and
     * are appended after the common action fields.
     */
    fun reportActionDirectiveError(action: AiBotAction, directive: Directive, error: BotRequest.Error, messageMetaData: MessageMetaData) {
        reportActionEvent(
            "ai_bot_action_directive_execution_error", action, messageMetaData,
            listOf<Pair<String, Any?>>(
                "directive_name" to directive.name,
                "directive_details" to directive.details,
                "error_message" to error.toReport()
            )
        )
    }

    /**
     * The action here is the proto AiBotAction rather than the internal entity, so its icon is
     * keyed with keyForActionIcon instead of keyForIcon. A null messageId is still sent, as a null
     * value under message_id.
     */
    fun reportActionDirectiveParseError(action: com.yandex.messaging.core.net.entities.proto.message.AiBotAction, directive: AiBotDirective, ex: Throwable, messageId: String?, chatId: String) {
        analytics.reportEvent(
            "ai_bot_action_directive_parse_error",
            mapOf(
                "action_title" to action.title,
                "action_icon" to AiBotIconKeys.keyForActionIcon(action.icon),
                "action_elementId" to action.buttonId,
                "message_id" to messageId,
                "chat_id" to chatId,
                "wrong_directive_type" to directive.type,
                "wrong_directive_name" to directive.name,
                "wrong_directive_payload" to directive.payload,
                "error_message" to ex.message
            )
        )
    }

    fun reportActionHandled(action: AiBotAction, handledDirectives: List<*>, messageMetaData: MessageMetaData) {
        // directives may hold nulls, and only non-null entries count as parsed. For example, three
        // directives with one null give all_directives_count 3 and parsed_directives_count 2.
        val parsedDirectives = action.directives.filterNotNull()
        reportActionEvent(
            "ai_bot_action_handled", action, messageMetaData,
            listOf<Pair<String, Any?>>(
                "all_directives_count" to action.directives.size,
                "parsed_directives_count" to parsedDirectives.size,
                "handled_directives_count" to handledDirectives.size,
            )
        )
    }

    fun reportActionPressed(action: AiBotAction, messageMetaData: MessageMetaData) {
        // Unlike reportActionHandled, this event sends the non-null directive list itself under
        // parsed_directives, next to the two counts.
        val parsedDirectives = action.directives.filterNotNull()
        reportActionEvent(
            "ai_bot_action_pressed", action, messageMetaData,
            listOf(
                "all_directives_count" to action.directives.size,
                "parsed_directives_count" to parsedDirectives.size,
                "parsed_directives" to parsedDirectives
            )
        )
    }

    fun reportSuggestDirectiveError(suggest: Suggest, isLayout: Boolean, directive: Directive, error: BotRequest.Error, messageMetaData: MessageMetaData) {
        reportSuggestEvent(
            "suggest_directive_execution_error", suggest, isLayout, messageMetaData,
            listOf<Pair<String, Any?>>(
                "directive_name" to directive.name,
                "directive_details" to directive.details,
                "error_message" to error.toReport()
            )
        )
    }

    /**
     * The proto SuggestButton gives elementId and callbackData. This map has no suggest_kind and
     * no timestamp, unlike events built by reportSuggestEvent.
     */
    fun reportSuggestDirectiveParseError(suggest: SuggestButton, directive: AiBotDirective, ex: Throwable, messageId: String?, chatId: String) {
        analytics.reportEvent(
            "ai_bot_suggest_directive_parse_error",
            mapOf(
                "suggest_text" to suggest.text,
                "suggest_elementId" to suggest.elementId,
                "suggest_callback_data" to suggest.callbackData,
                "message_id" to messageId,
                "chat_id" to chatId,
                "wrong_directive_type" to directive.type,
                "wrong_directive_name" to directive.name,
                "wrong_directive_payload" to directive.payload,
                "error_message" to ex.message
            )
        )
    }

    /**
     * handled_directives_count is only the size of the list the caller passes, and its element
     * type is not checked.
     */
    fun reportSuggestHandled(suggest: Suggest, isLayout: Boolean, handledDirectives: List<*>, messageMetaData: MessageMetaData) {
        val parsedDirectives = suggest.directives.filterNotNull()
        reportSuggestEvent(
            "suggest_handled", suggest, isLayout, messageMetaData,
            listOf<Pair<String, Any?>>(
                "all_directives_count" to suggest.directives.size,
                "parsed_directives_count" to parsedDirectives.size,
                "handled_directives_count" to handledDirectives.size,
            )
        )
    }

    /**
     * Passes null extra fields, so the event carries only the suggest fields and the metadata
     * fields.
     */
    fun reportSuggestIsEmpty(suggest: Suggest, messageMetaData: MessageMetaData, isLayout: Boolean) {
        reportSuggestEvent(
            "suggest_is_empty_error", suggest, isLayout, messageMetaData, null
        )
    }

    fun reportSuggestPressed(suggest: Suggest, isLayout: Boolean, messageMetaData: MessageMetaData) {
        // Counts work as in reportActionHandled. With directives [a, null], all_directives_count
        // is 2, parsed_directives_count is 1, and parsed_directives is [a].
        val parsedDirectives = suggest.directives.filterNotNull()
        reportSuggestEvent(
            "suggest_pressed", suggest, isLayout, messageMetaData,
            listOf(
                "all_directives_count" to suggest.directives.size,
                "parsed_directives_count" to parsedDirectives.size,
                "parsed_directives" to parsedDirectives
            )
        )
    }
}
