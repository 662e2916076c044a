/*
 * Compares and hashes objects through a list of field selectors given once at construction. Each
 * field read becomes either a plain value or, when its template is still unrendered, the pending
 * renderable. fieldsEqual needs every field to match in the same form. hashFields folds per-field
 * hashes in list order, so both must use the same descriptor list to stay consistent.
 */
package plus.actions

import com.yandex.plus.core.templating.render.TemplateData
import com.yandex.plus.core.templating.render.UnrenderedException
import kotlin.jvm.JvmInline

class FieldsHelper(
    fields: List<FieldDescriptor<*, *>>,
) {
    private val fieldInfos = createFieldInfos(fields)

    /**
     * Stops at the first unequal field; an empty field list makes any two instances equal.
     */
    fun fieldsEqual(instance1: Any, instance2: Any): Boolean {
        for (info in fieldInfos) {
            val get = info.get
            val customEquals = info.customEquals

            val d1 = get(instance1)
            val d2 = get(instance2)

            val equal = when {
                d1 is FieldResult.Renderable && d2 is FieldResult.Renderable -> {
                    // Unrendered fields match only when both hold the very same renderable object,
                    // not an equal one.
                    d1.renderable === d2.renderable
                }

                d1 is FieldResult.Value && d2 is FieldResult.Value -> {
                    val v1 = d1.value
                    val v2 = d2.value
                    // Two nulls are equal, a null and a non-null value are not
                    when {
                        v1 == null || v2 == null -> {
                            v1 === v2
                        }

                        else -> {
                            if (customEquals != null) {
                                customEquals(v1, v2)
                            } else {
                                v1 == v2
                            }
                        }
                    }
                }

                else -> false
            }

            if (!equal) {
                return false
            }
        }

        return true
    }

    /**
     * Example: seed 0 and field hashes 7 then 3 give 0*31+7 = 7, then 7*31+3 = 220.
     */
    fun hashFields(instance: Any, seed: Int = 0): Int {
        var result = seed

        for (info in fieldInfos) {
            val get = info.get
            val customHashCode = info.customHashCode

            val d = get(instance)

            val hash = when (d) {
                is FieldResult.Renderable -> d.renderable.hashCode()
                is FieldResult.Value -> {
                    val v = d.value
                    if (customHashCode != null) {
                        // A custom hash also receives null values, unlike customEquals, which only
                        // sees non-null pairs.
                        customHashCode(v)
                    } else {
                        v?.hashCode() ?: 0
                    }
                }
            }

            result = result * 31 + hash
        }

        return result
    }

    private fun createFieldInfos(fields: List<FieldDescriptor<*, *>>): List<FieldInfo> {
        return fields.map { field ->
            @Suppress("UNCHECKED_CAST")
            val descriptor = field as FieldDescriptor<Any, Any>
            val select = descriptor.select
            val customEquals = descriptor.customEquals
            val customHashCode = descriptor.customHashCode

            FieldInfo(
                // A field whose template is not rendered yet is represented by its renderable
                get = {
                    try {
                        FieldResult.Value(select(this))
                    } catch (exception: UnrenderedException) {
                        FieldResult.Renderable(exception.renderable)
                    }
                },
                customEquals = customEquals,
                customHashCode = customHashCode,
            )
        }
    }

    /**
     * select runs with the instance as receiver and may throw UnrenderedException to mark an
     * unrendered template.
     */
    data class FieldDescriptor<T, V : Any>(
        val select: T.() -> V?,
        val customEquals: ((V, V) -> Boolean)? = null,
        val customHashCode: ((V?) -> Int)? = null,
    )

    private data class FieldInfo(
        val get: Any.() -> FieldResult,
        val customEquals: ((Any, Any) -> Boolean)?,
        val customHashCode: ((Any?) -> Int)?,
    )

    companion object;

    /**
     * Value classes keep the two read outcomes apart without a shared wrapper field.
     */
    private sealed interface FieldResult {
        @JvmInline
        value class Renderable(val renderable: TemplateData) : FieldResult

        @JvmInline
        value class Value(val value: Any?) : FieldResult
    }
}
