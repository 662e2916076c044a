/*
 * Turns tech (system) chat messages into display strings by acting as a
 * TechBaseMessage.MessageHandler, so each message type lands in its own override. Most overrides
 * pick a string resource and fill it with the actor from usersIds[0] plus fields of the message.
 * The added and removed texts share formatUsersChange, which uses formatPart to build comma-joined
 * segments. Only the constructor values are shared: isOutgoing, isChannel, the duration formatter
 * and the experiment config. The call-ended text picks one of two resolution schemes depending on
 * an experiment flag.
 */
package com.yandex.messaging.internal.view.timeline

import app.veldelin.VeldeLinResolutionTexts as CallResultStrings
import app.veldelin.VeldeLinEndedTexts
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.TechChatAvatarChangedMessage
import com.yandex.messaging.internal.entities.TechChatCreatedMessage
import com.yandex.messaging.internal.entities.TechChatInfoChangedMessage
import com.yandex.messaging.internal.entities.TechGenericMessage
import com.yandex.messaging.internal.entities.TechMeetingEndedMessage
import com.yandex.messaging.internal.entities.TechMeetingStartedMessage
import com.yandex.messaging.internal.entities.TechUnknownMessage
import com.yandex.messaging.internal.entities.TechUserJoinChatByLinkMessage
import com.yandex.messaging.internal.entities.TechUserJoinChatMessage
import com.yandex.messaging.internal.entities.TechUserLeaveChatMessage
import com.yandex.messaging.internal.entities.TechUsersAddedToChatMessage
import com.yandex.messaging.internal.entities.TechUsersRemovedFromChatMessage
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import config.ExperimentConfig
import app.imageloader.isMissedCallsRedesignEnabled
import app.meetings.chat.toVeldeLinResolution

/**
 * Every text that names the actor reads usersIds[0], so the array must be non-empty, or those
 * methods throw ArrayIndexOutOfBoundsException. Only chatCreatedText for a channel, the two-null
 * case of chatInfoChangedText, genericText, meetingEndedText and veldeLinEndedText never
 * touch it.
 */
abstract class TechMessageTextProvider(
    private val isOutgoing: Boolean,
    private val usersIds: Array<String>,
    private val resources: android.content.res.Resources,
    private val isChannel: Boolean,
    private val callDurationFormatter: DurationFormatter,
    private val experimentConfig: ExperimentConfig
) : TechBaseMessage.MessageHandler {

    /**
     * Returns null for an empty list, so that listOfNotNull drops the segment and no stray comma
     * appears. With a plurals resource, the list size picks the quantity and the joined names fill
     * the placeholder. For example, ["A", "B"] gives getQuantityString(res, 2, "A, B").
     */
    private fun formatPart(list: List<String>, pluralsRes: Int? = null): String? =
        when {
            list.isEmpty() -> null
            pluralsRes != null -> resources.getQuantityString(pluralsRes, list.size, list.joinToString())
            else -> list.joinToString()
        }

    // usersIds[0] is the actor; the remaining ids are the affected users, guests are listed separately.
    private fun formatUsersChange(textRes: Int, textWithColonRes: Int, guestGuids: Set<String>?, departmentsNames: List<String>?, groupsNames: List<String>?): String {
        // Guest guids are prefixed with "@" so they can be matched against entries in usersIds. A
        // guest that also appears in usersIds is then listed only in the guest segment. Example:
        // guests {"g1"} and usersIds ["actor", "u1", "@g1"] give the set {"@g1"} and usersChunk
        // ["u1"].
        val mappedGuestsUids = guestGuids.orEmpty().map { "@$it" }.toSet()
        val usersChunk = usersIds.drop(1).filter { !mappedGuestsUids.contains(it) }
        // Segments always appear in this order: plain users, guests, departments, groups. Empty
        // ones are omitted and the rest are joined with ", ". If every list is empty, chunks is
        // "".
        val chunks = listOfNotNull(
            formatPart(usersChunk),
            formatPart(mappedGuestsUids.toList(), R.plurals.tech_user_added_guest),
            formatPart(departmentsNames.orEmpty(), R.plurals.tech_user_added_department),
            formatPart(groupsNames.orEmpty(), R.plurals.tech_user_added_group),
        ).joinToString()
        // The choice of resource depends only on whether plain users remain. Guests, departments
        // and groups alone use textRes. Both resources receive the actor and the same chunks
        // string.
        return if (usersChunk.isEmpty()) {
            resources.getString(textRes, usersIds[0], chunks)
        } else {
            resources.getString(textWithColonRes, usersIds[0], chunks)
        }
    }

    override fun userJoinByLinkText(message: TechUserJoinChatByLinkMessage): String =
        String.format(resources.getString(R.string.tech_user_join_chat_by_link_text_format), usersIds[0])

    override fun userLeaveText(message: TechUserLeaveChatMessage): String =
        String.format(resources.getString(R.string.tech_user_leave_chat_text_format), usersIds[0])

    /**
     * Converting guest guids to a set removes duplicates. A null guest, department or group list
     * becomes empty inside formatUsersChange.
     */
    override fun usersAddedText(message: TechUsersAddedToChatMessage): String = formatUsersChange(R.string.tech_added_to_chat_text, R.string.tech_added_to_chat_text_with_colon, message.guestsGuids?.toSet(), message.departments?.map { it.name }, message.groups?.map { it.name })

    override fun usersRemovedText(message: TechUsersRemovedFromChatMessage): String = formatUsersChange(R.string.tech_users_removed_from_chat_text_format, R.string.tech_users_removed_from_chat_text_format_with_colon, message.guestsGuids?.toSet(), message.departments?.map { it.name }, message.groups?.map { it.name })

    override fun chatAvatarChangedText(message: TechChatAvatarChangedMessage): String =
        String.format(resources.getString(R.string.tech_user_change_chat_avatar_text_format), usersIds[0])

    /**
     * The channel text names no actor and ignores the message name.
     */
    override fun chatCreatedText(message: TechChatCreatedMessage): String =
        if (isChannel) {
            resources.getString(R.string.tech_channel_created)
        } else {
            String.format(resources.getString(R.string.tech_user_create_chat_text_format), usersIds[0], message.name)
        }

    override fun chatInfoChangedText(message: TechChatInfoChangedMessage): String {
        val name = message.name
        val descr = message.description
        return when {
            // If neither field changed, the result is an empty string rather than a sentence.
            name == null && descr == null -> ""

            // The both-present case must be tested before the name-only case, or a message
            // carrying both fields would show only the name.
            name != null && descr != null -> String.format(
                resources.getString(R.string.tech_user_change_chat_name_description_text_format),
                usersIds[0],
                name,
                descr
            )

            // The final branch is reached only when the name is null and the description is not.
            name != null -> String.format(
                resources.getString(R.string.tech_user_change_chat_name_text_format),
                usersIds[0],
                name
            )

            else -> String.format(
                resources.getString(R.string.tech_user_change_chat_description_text_format),
                usersIds[0],
                descr
            )
        }
    }

    /**
     * The message carries its own text, which is returned unchanged.
     */
    override fun genericText(message: TechGenericMessage): String =
        message.messageText

    override fun meetingEndedText(message: TechMeetingEndedMessage): String =
        resources.getString(R.string.group_call_ended_message_text)

    override fun meetingStartedText(message: TechMeetingStartedMessage): String =
        String.format(resources.getString(R.string.group_call_started_message_text_with_author), usersIds[0])

    override fun veldeLinEndedText(message: TechVeldeLinEndedMessage): String {
        // With the flag on, the text comes from VeldeLinEndedTexts and includes no duration. With
        // it off, the legacy path below is used.
        return if (experimentConfig.isMissedCallsRedesignEnabled()) {
            // Success is reduced to a boolean here, while direction comes from isOutgoing.
            val res = VeldeLinEndedTexts.getTextRes(message, isOutgoing, message.toVeldeLinResolution() == VeldeLinResolution.Success)
            resources.getString(res)
        } else {
            when (val callResult = message.toVeldeLinResolution()) {
                // Only an accepted call shows its duration, formatted from durationSeconds.
                VeldeLinResolution.Success -> {
                    resources.getString(
                        R.string.call_accepted,
                        callDurationFormatter.format(message.durationSeconds)
                    )
                }
                else -> {
                    // Every non-success resolution maps to a fixed text, chosen together with the
                    // call direction.
                    val callResultText = CallResultStrings.getResolutionTextRes(callResult, isOutgoing)
                    resources.getString(callResultText)
                }
            }
        }
    }

    /**
     * Unknown message types still produce a line that names the actor.
     */
    override fun unknownText(unknownMessage: TechUnknownMessage): String =
        String.format(resources.getString(R.string.tech_unknown_message_text_format), usersIds[0])

    override fun userJoinChatText(message: TechUserJoinChatMessage): String =
        String.format(resources.getString(R.string.tech_user_join_chat_text_format), usersIds[0])
}
