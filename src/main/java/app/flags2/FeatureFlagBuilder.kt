/*
 * Collects a target type, two keyed preference sources and an optional default and converter, then
 * builds the matching typed FeatureFlag. setPrimary and setSecondary each wrap a PreferenceReader
 * and key in the KeyedFlag type for klass, via factory lambdas handed to createSource; build
 * likewise hands one builder function per type to createNullableSource. The primary source becomes
 * the flag's configuration source and the secondary its fallback, so a built flag reads primary
 * first, then secondary, then the stored value. Setters may run in any order, but at least one
 * source must be set before build.
 */
package app.flags2

import kotlin.reflect.KClass

/**
 * klass is fixed at construction and passed to every createSource and createNullableSource call.
 */
class FeatureFlagBuilder(private val klass: KClass<*>) {
    private var settings: ReadOnlyReader? = null
    private var primarySource: Readable? = null
    private var secondarySource: Readable? = null
    /**
     * Default for the built flag; it is cast to the flag's type, so a mismatched type is dropped.
     */
    private var value: Any? = null
    /**
     * Only Int and Float flags receive the converter; the other builds ignore it.
     */
    private var converter: ValueTransforms.Transformer? = null

    /**
     * Primary and secondary factories build the same KeyedFlag types; only the field they fill
     * differs.
     */
    private fun createPrimaryBooleanReader(reader: PreferenceReader, key: String): Readable.FlowReadable =
        KeyedFlag.BooleanKeyedFlag(reader, key)

    private fun createPrimaryStringReader(reader: PreferenceReader, key: String): Readable.StoreReadable =
        KeyedFlag.StringKeyedFlag(reader, key)

    private fun createPrimaryStringSetReader(reader: PreferenceReader, key: String): Readable.CacheReadable =
        KeyedFlag.StringSetKeyedFlag(reader, key)

    private fun createPrimaryIntReader(reader: PreferenceReader, key: String): Readable.ValueReadable =
        KeyedFlag.IntKeyedFlag(reader, key)

    private fun createPrimaryFloatReader(reader: PreferenceReader, key: String): Readable.LiveReadable =
        KeyedFlag.FloatKeyedFlag(reader, key)

    private fun createSecondaryFloatReader(reader: PreferenceReader, key: String): Readable.LiveReadable =
        KeyedFlag.FloatKeyedFlag(reader, key)

    private fun createSecondaryBooleanReader(reader: PreferenceReader, key: String): Readable.FlowReadable =
        KeyedFlag.BooleanKeyedFlag(reader, key)

    private fun createSecondaryStringReader(reader: PreferenceReader, key: String): Readable.StoreReadable =
        KeyedFlag.StringKeyedFlag(reader, key)

    private fun createSecondaryStringSetReader(reader: PreferenceReader, key: String): Readable.CacheReadable =
        KeyedFlag.StringSetKeyedFlag(reader, key)

    private fun createSecondaryIntReader(reader: PreferenceReader, key: String): Readable.ValueReadable =
        KeyedFlag.IntKeyedFlag(reader, key)

    /**
     * No settings or experiments source is set, so the flag resolves primary, then secondary, then
     * value. Example: setValue(1) on a Boolean builder fails the as? Boolean cast, leaving a null
     * default.
     */
    private fun buildBooleanFlag(builder: FeatureFlagBuilder): ValueHolder.FlowHolder = FeatureFlag.BooleanFlag(
        experimentsSource = null,
        configurationSource = builder.primarySource as? KeyedFlag.BooleanKeyedFlag,
        fallbackSource = builder.secondarySource as? KeyedFlag.BooleanKeyedFlag,
        defaultValue = builder.value as? Boolean,
    )

    private fun buildStringFlag(builder: FeatureFlagBuilder): ValueHolder.StoreHolder = FeatureFlag.StringFlag(
        experimentsSource = null,
        configurationSource = builder.primarySource as? KeyedFlag.StringKeyedFlag,
        fallbackSource = builder.secondarySource as? KeyedFlag.StringKeyedFlag,
        defaultValue = builder.value as? String,
    )

    /**
     * A non-null value goes through toStringSet rather than a cast; null stays null.
     */
    private fun buildStringSetFlag(builder: FeatureFlagBuilder): ValueHolder.CacheHolder = FeatureFlag.StringSetFlag(
        experimentsSource = null,
        configurationSource = builder.primarySource as? KeyedFlag.StringSetKeyedFlag,
        fallbackSource = builder.secondarySource as? KeyedFlag.StringSetKeyedFlag,
        defaultValue = when (val v = builder.value) {
            null -> null
            else -> v.toStringSet()
        },
    )

    private fun buildIntFlag(builder: FeatureFlagBuilder): ValueHolder.StateHolder = FeatureFlag.IntFlag(
        experimentsSource = null,
        configurationSource = builder.primarySource as? KeyedFlag.IntKeyedFlag,
        fallbackSource = builder.secondarySource as? KeyedFlag.IntKeyedFlag,
        converter = builder.converter,
        defaultValue = builder.value as? Int,
    )

    private fun buildFloatFlag(builder: FeatureFlagBuilder): ValueHolder.LiveHolder = FeatureFlag.FloatFlag(
        experimentsSource = null,
        configurationSource = builder.primarySource as? KeyedFlag.FloatKeyedFlag,
        fallbackSource = builder.secondarySource as? KeyedFlag.FloatKeyedFlag,
        converter = builder.converter,
        defaultValue = builder.value as? Float,
    )

    fun setPrimary(reader: PreferenceReader, key: String) {
        // Calling again replaces the earlier primary source; reader and key are captured by the
        // lambdas.
        primarySource = createSource(
            klass,
            { createPrimaryBooleanReader(reader, key) },
            { createPrimaryStringReader(reader, key) },
            { createPrimaryStringSetReader(reader, key) },
            { createPrimaryIntReader(reader, key) },
            { createPrimaryFloatReader(reader, key) }
        )
    }

    fun setSecondary(reader: PreferenceReader, key: String) {
        secondarySource = createSource(
            klass,
            { createSecondaryBooleanReader(reader, key) },
            { createSecondaryStringReader(reader, key) },
            { createSecondaryStringSetReader(reader, key) },
            { createSecondaryIntReader(reader, key) },
            { createSecondaryFloatReader(reader, key) }
        )
    }

    /**
     * Stored as given; its type is only checked when build casts it.
     */
    fun setValue(value: Any?) {
        this.value = value
    }

    fun setConverter(converter: ValueTransforms.Transformer?) {
        this.converter = converter
    }

    fun build(): ValueHolder {
        // Passes if setPrimary or setSecondary has run; setting only a value or converter throws
        // IllegalArgumentException.
        if (settings == null && primarySource == null && secondarySource == null) {
            throw IllegalArgumentException("At least one of settings, experiments or configuration must be set!")
        } else {
            // The five builders are given in the same type order as in setPrimary: boolean,
            // string, string set, int, float.
            return createNullableSource(
                klass,
                { buildBooleanFlag(this) },
                { buildStringFlag(this) },
                { buildStringSetFlag(this) },
                { buildIntFlag(this) },
                { buildFloatFlag(this) }
            )
        }
    }
}
