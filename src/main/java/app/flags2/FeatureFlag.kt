/*
 * Resolves a typed flag value from up to four Readable sources and a default, each optional and
 * fixed at construction. Every concrete flag only stores its constructor arguments and hands them
 * back through the abstract accessors, so resolveValue alone holds the precedence rules. Int and
 * Float flags extend ConvertibleFlag, whose getValue runs the resolved value through the flag's
 * converter; Boolean, String and string-set flags return it as resolved. Sources are read again on
 * every getValue call, and the flag itself caches nothing.
 */
package app.flags2

sealed class FeatureFlag {
    /**
     * Every constructor argument defaults to null, so BooleanFlag() with no arguments resolves to
     * null.
     */
    class BooleanFlag(
        private val settingsSource: Readable? = null,
        private val experimentsSource: Readable? = null,
        private val configurationSource: Readable? = null,
        private val fallbackSource: Readable? = null,
        private val defaultValue: Boolean? = null,
    ) : FeatureFlag(), ValueHolder.FlowHolder {
        override fun settingsSource(): Readable? = settingsSource
        override fun experimentsSource(): Readable? = experimentsSource
        override fun configurationSource(): Readable? = configurationSource
        override fun fallbackSource(): Readable? = fallbackSource
        override fun defaultValue(): Boolean? = defaultValue
    }

    /**
     * Besides the four sources and default, takes an optional converter that ConvertibleFlag
     * applies after resolution.
     */
    class IntFlag(
        private val settingsSource: Readable? = null,
        private val experimentsSource: Readable? = null,
        private val configurationSource: Readable? = null,
        private val fallbackSource: Readable? = null,
        private val defaultValue: Int? = null,
        override val converter: ValueTransforms.Transformer? = null,
    ) : ConvertibleFlag(), ValueHolder.StateHolder {
        override fun settingsSource(): Readable? = settingsSource
        override fun experimentsSource(): Readable? = experimentsSource
        override fun configurationSource(): Readable? = configurationSource
        override fun fallbackSource(): Readable? = fallbackSource
        override fun defaultValue(): Int? = defaultValue
    }

    /**
     * Same shape as IntFlag, with a Float default and a converter.
     */
    class FloatFlag(
        private val settingsSource: Readable? = null,
        private val experimentsSource: Readable? = null,
        private val configurationSource: Readable? = null,
        private val fallbackSource: Readable? = null,
        private val defaultValue: Float? = null,
        override val converter: ValueTransforms.Transformer? = null,
    ) : ConvertibleFlag(), ValueHolder.LiveHolder {
        override fun settingsSource(): Readable? = settingsSource
        override fun experimentsSource(): Readable? = experimentsSource
        override fun configurationSource(): Readable? = configurationSource
        override fun fallbackSource(): Readable? = fallbackSource
        override fun defaultValue(): Float? = defaultValue
    }

    class StringFlag(
        private val settingsSource: Readable? = null,
        private val experimentsSource: Readable? = null,
        private val configurationSource: Readable? = null,
        private val fallbackSource: Readable? = null,
        private val defaultValue: String? = null,
    ) : FeatureFlag(), ValueHolder.StoreHolder {
        override fun settingsSource(): Readable? = settingsSource
        override fun experimentsSource(): Readable? = experimentsSource
        override fun configurationSource(): Readable? = configurationSource
        override fun fallbackSource(): Readable? = fallbackSource
        override fun defaultValue(): String? = defaultValue
    }

    /**
     * The default is an untyped Set<*>, so element types are not checked here.
     */
    class StringSetFlag(
        private val settingsSource: Readable? = null,
        private val experimentsSource: Readable? = null,
        private val configurationSource: Readable? = null,
        private val fallbackSource: Readable? = null,
        private val defaultValue: Set<*>? = null,
    ) : FeatureFlag(), ValueHolder.CacheHolder {
        override fun settingsSource(): Readable? = settingsSource
        override fun experimentsSource(): Readable? = experimentsSource
        override fun configurationSource(): Readable? = configurationSource
        override fun fallbackSource(): Readable? = fallbackSource
        override fun defaultValue(): Set<*>? = defaultValue
    }

    /**
     * Overrides getValue so the resolved value, default included, reaches the caller only through
     * applyTransform with this flag and its converter, which may be null.
     */
    sealed class ConvertibleFlag : FeatureFlag(), ValueTransforms {
        abstract val converter: ValueTransforms.Transformer?

        override fun getValue(): Any? = ValueTransforms.Transform.applyTransform(this, resolveValue(), converter)
    }

    abstract fun defaultValue(): Any?
    abstract fun fallbackSource(): Readable?
    abstract fun configurationSource(): Readable?
    abstract fun experimentsSource(): Readable?
    abstract fun settingsSource(): Readable?

    // A settings source decides alone; otherwise the first non-null of experiments,
    // configuration and fallback is used. A null result falls back to the default value.
    protected fun resolveValue(): Any? = if (settingsSource() != null) {
        // A null read from settings goes straight to the default; experiments, configuration and
        // fallback are not consulted.
        settingsSource()!!.read() ?: defaultValue()
    } else {
        // Example: experiments absent, configuration reads false, fallback reads true gives false,
        // because only null moves on to the next source, not false, zero or an empty string.
        val experiments = experimentsSource()?.read()
        if (experiments == null) {
            val configuration = configurationSource()?.read()
            if (configuration == null) {
                val fallback = fallbackSource()?.read()
                fallback ?: defaultValue()
            } else configuration
        } else experiments
    }

    /**
     * Non-converting flags return the resolved value as is.
     */
    open fun getValue(): Any? = resolveValue()
}
