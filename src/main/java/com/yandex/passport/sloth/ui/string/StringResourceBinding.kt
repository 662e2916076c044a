package com.yandex.passport.sloth.ui.string

import android.widget.TextView
import com.yandex.passport.common.resources.StringResource

/** Shows the text of [resource] in this view. */
fun TextView.bind(resource: StringResource) {
    setText(resource.id)
}
