/*
 * Describes a request to create a group chat; it has the same fields as a channel request,
 * including an optional avatar.
 */
package com.yandex.messaging

import com.yandex.messaging.files.ImageFileInfo

interface CreateGroupChatRequest : ChatRequest {
    fun name(): String
    fun description(): String
    fun isPublic(): Boolean
    fun getMembers(): Array<String>
    fun inviteText(): String
    fun avatar(): ImageFileInfo?
}
