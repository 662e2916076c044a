package com.yandex.messaging.internal.actions

/** The name ChatActions and CloudNotificationsController give the action logic. */
typealias ActionsHolder = ActionLogic
