/*
 * Maps a string value to its open target, returning null for null or any unrecognised string.
 */
package com.yandex.messaging.ui.timeline

enum class ChatOpenTarget (val value: String){
    IMAGE_PICKER("image_picker");

    companion object {
        fun fromValue(value: String?): ChatOpenTarget? {
            return when (value) {
                IMAGE_PICKER.value -> IMAGE_PICKER
                else -> null
            }
        }
    }
}
