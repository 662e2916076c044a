/*
 * Gathers TemplateData from an object: the object itself if it is one, otherwise the instances
 * that collectInstances finds.
 */
package com.yandex.plus.core.templating.render

import reflection.collectInstances

internal fun Any.collectRenderables(): Set<TemplateData> {
    return when (this) {
        is TemplateData -> setOf(this)
        else -> mutableSetOf<TemplateData>().also { collectInstances(TemplateData::class.java, it) }
    }
}
