/*
 * Finds ValueHolder values on a Marker through FieldScanner, narrows them to keyed flags, then
 * returns keys of enabled FlowHolder flags.
 */
package app.flags2

import reflection.FieldScanner

/**
 * Only a FeatureFlag whose configuration source is a KeyedFlag has a key; fallback keys are
 * ignored.
 */
private fun ValueHolder.getKey(): String? {
    val flag = this as? FeatureFlag
    val source = flag?.configurationSource()
    val keyedSource = source as? KeyedFlag
    return keyedSource?.key
}

val Marker.flags: Collection<ValueHolder>
    get() = FieldScanner.valuesOfType(this, ValueHolder::class.java)
val Marker.keyedFlags: Collection<ValueHolder> get() = flags.filter { it.getKey() != null }
val Marker.enabledFlagKeys: Collection<String>
    get() = keyedFlags
        .filterIsInstance<ValueHolder.FlowHolder>()
        .filter { it.isEnabled }
        .mapNotNull { it.getKey() }
