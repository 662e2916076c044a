/*
 * Lets a ResultTemplateData act as a template property. TemplateData calls go to the wrapped
 * adapter, and each read of the delegated property asks the adapter for its current result.
 */
package app.dalsania.convert

import com.yandex.plus.core.templating.render.ResultTemplateData
import com.yandex.plus.core.templating.render.TemplateData
import kotlin.reflect.KProperty

class TemplateRenderAdapter(
    private val adapter: ResultTemplateData
) : TemplateProperty<Any?>, TemplateData by adapter {

    override fun putVariables(data: MutableMap<Any?, Any?>?) = adapter.putVariables(data)

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return adapter.getResult()
    }
}
