package experiments

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag
import com.yandex.alicekit.core.experiments.EnumExperimentFlag
import com.yandex.alicekit.core.experiments.ExperimentFlag
import com.yandex.alicekit.core.experiments.LongExperimentFlag
import com.yandex.alicekit.core.experiments.StringExperimentFlag

/**
 * The values of the messenger's experiment flags: those set by the experiments the user is in, and
 * each other flag's default.
 */
open class ExperimentConfig(private val values: Map<String, Any> = emptyMap()) {

    fun getValue(flag: ExperimentFlag<*>): Any? = values[flag.key] ?: flag.defaultValue

    fun get(flag: ExperimentFlag<*>): Any? = getValue(flag)

    fun getBooleanValue(flag: BooleanExperimentFlag): Boolean = getValue(flag) as Boolean

    fun isEnabled(flag: BooleanExperimentFlag): Boolean = getBooleanValue(flag)

    fun getStringValue(flag: StringExperimentFlag): String = getValue(flag) as String

    fun getLongValue(flag: LongExperimentFlag): Long = getValue(flag) as Long

    fun getIntValue(flag: LongExperimentFlag): Int = getLongValue(flag).toInt()

    fun getIntFlag(flag: LongExperimentFlag): Int = getIntValue(flag)

    /** An enum flag's value as the position of its constant in the enum. */
    fun getIntValue(flag: EnumExperimentFlag): Int = getEnumValue(flag).ordinal

    /** A value naming no constant of the flag's enum reads as the flag's default. */
    fun getEnumValue(flag: EnumExperimentFlag): Enum<*> {
        val value = getValue(flag)
        if (value is Enum<*>) return value
        return flag.enumClass.enumConstants?.firstOrNull { it.name == value } ?: flag.defaultValue
    }
}
