package com.yandex.messaging.core.net.entities

/**
 * The user's membership in a chat, as the server returns it after joining (or leaving) a thread;
 * callers pass it on to storage whole.
 */
class ChatMember
