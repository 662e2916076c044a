/*
 * Declares callbacks that turn several kinds of message record (empty, wrapper, technical,
 * unsupported, removed) into a result whose type the implementer chooses. handleDataWrapper
 * defaults to handleWrapper with the same arguments, so implementers override it only when the two
 * must differ.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import java.util.Date

interface DataTransform {
    fun handleEmpty(date: Date): Any?
    fun handleWrapper(wrapper: MessageInfo, silent: Boolean): Any?
    fun handleTechBase(
        date: Date,
        message: TechBaseMessage,
        destination: String,
        silent: Boolean
    ): Any?

    fun handleUnsupported(date: Date, destination: String?, data: UnsupportedMessageData): Any?
    fun handleRemoved(date: Date, data: RemovedMessageData): Any?
    fun handleDataWrapper(dataWrapper: MessageInfo, silent: Boolean): Any? =
        handleWrapper(dataWrapper, silent)
}
