package com.yandex.messaging.internal.view.chat

/** The name the timeline's view holders give a message row that sizes itself to an attached view. */
typealias ChatItemView = ChatInputListener
