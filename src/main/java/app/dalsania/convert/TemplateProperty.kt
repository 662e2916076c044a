package app.dalsania.convert

import com.yandex.plus.core.templating.render.ResultTemplateData
import com.yandex.plus.core.templating.render.TemplateData
import app.log.LogSink
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import templating.TemplateParser

/**
 * A value rendered from a template, read through `by`: the template's variables are put in first
 * (TemplateData), and each read of the delegated property renders the value with them.
 */
interface TemplateProperty<out T> : ReadOnlyProperty<Any?, T>, TemplateData {

    companion object {
        /**
         * Delegates to the adapter's rendered result; the declared type of the delegated property
         * fixes what the result is read as.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> from(adapterFactory: ResultTemplateData): TemplateProperty<T> =
            TemplateRenderAdapter(adapterFactory) as TemplateProperty<T>

        /**
         * A value of type T from the raw value: a string is parsed as a template (variables are
         * filled in through putVariables), any other value of type T is kept as it is. Null is
         * accepted only when T is nullable.
         */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T> create(
            templateParser: TemplateParser,
            value: Any?,
            logger: LogSink,
        ): TemplateProperty<T> {
            val type = typeOf<T>()
            val klass = type.classifier as KClass<*>
            return app.dalsania.convert.create(
                valueTypeInfo = TypeInfo(klass, klass.java, type),
                templateParser = templateParser,
                value = value,
                logger = logger,
                data = null,
                logErrorFn = null,
            ) as TemplateProperty<T>
        }

        /**
         * The same as [create] for a value given as template text.
         */
        inline fun <reified T> fromTemplate(
            templateParser: TemplateParser,
            template: String?,
            logger: LogSink,
        ): TemplateProperty<T> = create(templateParser, template, logger)
    }
}
