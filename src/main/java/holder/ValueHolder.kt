package holder

/**
 * A value set on an [ObservableValue]; its absence ([DefaultHolder]) means none was set yet.
 */
class ValueHolder(val value: Any)
