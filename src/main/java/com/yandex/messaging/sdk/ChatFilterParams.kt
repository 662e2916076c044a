package com.yandex.messaging.sdk

/**
 * Narrows the chats whose unread messages [MessengerFacade.observeChatList] counts; a null filter
 * there counts all of them. No caller narrows it yet, so it carries no criteria.
 */
class ChatFilterParams
