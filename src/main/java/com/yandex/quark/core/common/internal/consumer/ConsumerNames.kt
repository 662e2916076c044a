package com.yandex.quark.core.common.internal.consumer

/**
 * The name a consumer registry goes by; it names the registry in its string form.
 */
@JvmInline
value class ConsumerNames private constructor(val value: String) {

    override fun toString(): String = value

    companion object {
        fun of(name: String): ConsumerNames = ConsumerNames(name)
    }
}
