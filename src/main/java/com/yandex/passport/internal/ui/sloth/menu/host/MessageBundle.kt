/*
 * Reads a string from a Message whose obj is a Bundle, else null.
 */
package com.yandex.passport.internal.ui.sloth.menu.host

import android.os.Bundle
import android.os.Message

internal fun Message.getStringFromMessage(key: String): String? {
    return (this.obj as? Bundle)?.getString(key)
}
