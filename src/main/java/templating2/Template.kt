package templating2

import app.dalsania.convert.TemplateToken
import com.yandex.plus.core.templating.render.render as renderTokens

/**
 * Генерирует значение на основании переданных данных.
 */
internal sealed interface Template {
    /**
     * Рендерит значение
     *
     * @param values Контекст, может содержать и другие значения, но шаблон берет только то, что ему необходимо
     */
    fun render(values: Map<String, Any?>): Any?

    /**
     * Считается что значение не шаблонное и пройдет через рендринг "как есть" игнорируя
     * цель шага рендеринга.
     */
    @JvmInline
    value class ValueTemplate(val value: Any) : Template {

        // The stored value is returned unchanged, whatever the context holds.
        override fun render(values: Map<String, Any?>): Any? = value

        override fun toString(): String = "Value(value=$value)"
    }

    /**
     * Считается, что шаблон не просто значение но уже полноценно распарсеный шаблон с плейсхолдерами
     * и вложенными блоками. При рендеринге объекты заменяются в соовтетсвтии с контекстом.
     */
    @JvmInline
    value class ListTemplate(val template: List<TemplateToken>) : Template {
        /**
         * Only the variables these tokens reference are read from the context; other entries are
         * ignored.
         */
        @Suppress("UNCHECKED_CAST")
        override fun render(values: Map<String, Any?>): Any? =
            // A variable whose value is null counts as missing, as one that is absent does.
            renderTokens(template, values as Map<String, Any>)

        override fun toString(): String = "Template(template=$template)"
    }

    /**
     * Считается что данные находящиеся в коллекции не просто значение но уже полноценные шаблоны
     * При рендеринге значения заменяются в соответствии с контекстом.
     */
    @JvmInline
    value class CollectionTemplate(val templates: Collection<Template>) : Template {
        /**
         * Order is kept and null results stay in the list, so the output has exactly as many items
         * as there are templates.
         */
        override fun render(values: Map<String, Any?>): Collection<Any?> =
            templates.map { it.render(values) }

        override fun toString(): String = "Collection(templates=$templates)"
    }

    /**
     * Считается что значения находящиеся в словаре не просто значение но уже полноценные шаблоны
     * При рендеринге значения заменяются в соответствии с контекстом.
     */
    @JvmInline
    value class MapTemplate(val templates: Collection<Pair<String, Template>>) : Template {
        /**
         * If two pairs share a key, the later pair wins, because associate keeps the last value
         * for a key.
         */
        override fun render(values: Map<String, Any?>): Map<String, Any?> =
            templates.associate {
                it.first to it.second.render(values)
            }

        override fun toString(): String = "Map(templates=$templates)"
    }
}
