/*
 * Picks which conditional plaque to show by checking each candidate's predicate tree against the
 * context's condition values and keeping the highest-priority match. selectPlaque filters the
 * candidates through evaluatePredicate. That method recurses through And, Or and Not, and for leaf
 * predicates asks resolveArgument to wrap the raw map value as either a single value or a set.
 * Compare leaves are then passed to compareValues. The outcome and each candidate's predicate are
 * logged at INFO when the sink allows it, and no state is kept between calls.
 */
package app.plaque2

import app.log.LogSink
import app.plaque7.PlaqueMergedContext
import catalog.item.PlaqueVariant
import com.yandex.plus.home.plaque.repository.api.model.Predicate
import com.yandex.plus.log.api.LogPriority

class PlaqueConditionInteractor2(
    private val logger: LogSink,
) : PlaqueConditionInteractor {

    override fun selectPlaque(
        elnetra: List<PlaqueVariant.ConditionalPlaque>,
        context: PlaqueMergedContext
    ): PlaqueVariant.ConditionalPlaque? {
        // Of the elnetra whose condition holds, the highest priority wins. On a tie, maxByOrNull
        // keeps the first in list order. No match, or an empty list, gives null.
        val plaque = elnetra
            .filter { predicate ->
                evaluatePredicate(predicate.rootPredicate, context.conditionValues)
            }
            .maxByOrNull { it.priority }

        val priority = LogPriority.INFO
        // The id-to-predicate map is built only when INFO is loggable, so this work is skipped
        // otherwise; if two candidates share an id, the last predicate wins.
        if (logger.isLoggable(priority)) {
            val p = elnetra.associate { it.plaqueModel.id to it.rootPredicate }
            logger.log(
                priority,
                TAG,
                "selectConditionalPlaque(context=$context,elnetra=$p): ${plaque?.plaqueModel?.id}"
            )
        }

        return plaque
    }

    private fun evaluatePredicate(
        predicate: Predicate,
        conditionParams: Map<String, Any?>,
    ): Boolean {
        // An empty And is true, because all on an empty list is true, and an empty Or is false.
        return when (predicate) {
            is Predicate.And -> predicate.predicates.all {
                evaluatePredicate(it, conditionParams)
            }

            is Predicate.Or -> predicate.predicates.any {
                evaluatePredicate(it, conditionParams)
            }

            is Predicate.Not -> !evaluatePredicate(predicate.predicate, conditionParams)

            is Predicate.Constant -> predicate.value

            is Predicate.Compare -> {
                // A missing key resolves to PrimitiveArg(null), which compareValues rejects, so
                // the Compare is false; a collection value is never compared and also gives false.
                when (val arg = resolveArgument(conditionParams, predicate.key)) {
                    is ArgumentValue.PrimitiveArg -> compareValues(
                        firstArgument = arg.value,
                        secondArgument = predicate.value,
                        compareType = predicate.type,
                    )

                    is ArgumentValue.SetArg -> false
                }
            }

            is Predicate.Contains -> {
                // A single value is treated as a one-element set, so Contains on a scalar is an
                // equality test against that value.
                when (val arg = resolveArgument(conditionParams, predicate.key)) {
                    is ArgumentValue.PrimitiveArg -> setOf(arg.value).contains(predicate.value)
                    is ArgumentValue.SetArg -> arg.value.orEmpty().contains(predicate.value)
                }
            }

            is Predicate.In -> {
                // For a collection, In holds only when every element is among the listed values,
                // so an empty collection passes.
                when (val arg = resolveArgument(conditionParams, predicate.key)) {
                    is ArgumentValue.PrimitiveArg -> predicate.values.contains(arg.value)
                    is ArgumentValue.SetArg -> predicate.values.containsAll(arg.value.orEmpty())
                }
            }

            is Predicate.Exists -> {
                // Exists is false for a missing key, a null value, an empty collection, or a
                // collection holding only nulls, since nulls are dropped when the set is built.
                when (val arg = resolveArgument(conditionParams, predicate.key)) {
                    is ArgumentValue.PrimitiveArg -> arg.value != null
                    is ArgumentValue.SetArg -> !arg.value.isNullOrEmpty()
                }
            }
        }
    }

    private fun compareValues(
        firstArgument: Predicate.Value?,
        secondArgument: Predicate.Value?,
        compareType: Predicate.Compare.Type,
    ): Boolean {
        // Both sides must be the same kind of value. Mixed kinds, or a null on either side, return
        // false for every compare type, EQUALS included.
        val result = if (firstArgument is Predicate.Value.NumberValue &&
            secondArgument is Predicate.Value.NumberValue
        ) {
            // Numbers are compared as doubles, so an Int 3 and a Long 3 compare as equal.
            firstArgument.value.toDouble().compareTo(secondArgument.value.toDouble())
        } else if (firstArgument is Predicate.Value.StringValue &&
            secondArgument is Predicate.Value.StringValue
        ) {
            // Strings compare lexicographically by char code and are case-sensitive: "B" sorts
            // before "a".
            firstArgument.value.compareTo(secondArgument.value)
        } else if (firstArgument is Predicate.Value.BooleanValue &&
            secondArgument is Predicate.Value.BooleanValue
        ) {
            // false sorts before true, so GREATER holds only for true compared with false.
            firstArgument.value.compareTo(secondArgument.value)
        } else if (firstArgument is Predicate.Value.ObjectValue &&
            secondArgument is Predicate.Value.ObjectValue
        ) {
            // Any other objects are compared by their toString text.
            firstArgument.value.toString().compareTo(secondArgument.value.toString())
        } else {
            return false
        }

        // Only the sign of result matters. For example, 5 against 3 gives a positive result, so
        // GREATER and GREATER_OR_EQUALS pass while EQUALS fails.
        return when (compareType) {
            Predicate.Compare.Type.EQUALS -> result == 0
            Predicate.Compare.Type.GREATER -> result > 0
            Predicate.Compare.Type.GREATER_OR_EQUALS -> result >= 0
            Predicate.Compare.Type.LESSER -> result < 0
            Predicate.Compare.Type.LESSER_OR_EQUALS -> result <= 0
        }
    }

    private fun resolveArgument(
        conditionParams: Map<String, Any?>,
        key: String,
    ): ArgumentValue {
        // Char and String both become StringValue, so 'a' and "a" match. Any Iterable, including a
        // list, becomes a set, which loses duplicates and order.
        return when (val raw = conditionParams[key]) {
            is Number -> ArgumentValue.PrimitiveArg(Predicate.Value.NumberValue(raw))
            is Boolean -> ArgumentValue.PrimitiveArg(Predicate.Value.BooleanValue(raw))
            is Char -> ArgumentValue.PrimitiveArg(Predicate.Value.StringValue(raw.toString()))
            is String -> ArgumentValue.PrimitiveArg(Predicate.Value.StringValue(raw))
            is Iterable<*> -> {
                val set = HashSet<Predicate.Value>()
                for (value in raw) {
                    // Elements are typed the same way as scalar values, with anything unrecognised
                    // wrapped as ObjectValue.
                    val item = when (value) {
                        is Number -> Predicate.Value.NumberValue(value)
                        is Char -> Predicate.Value.StringValue(value.toString())
                        is String -> Predicate.Value.StringValue(value)
                        is Boolean -> Predicate.Value.BooleanValue(value)
                        null -> null
                        else -> Predicate.Value.ObjectValue(value)
                    }
                    // Null elements are left out of the set.
                    if (item != null) {
                        set.add(item)
                    }
                }
                ArgumentValue.SetArg(set)
            }

            // Both a missing key and a key explicitly mapped to null reach this branch.
            null -> ArgumentValue.PrimitiveArg(null)
            else -> ArgumentValue.PrimitiveArg(Predicate.Value.ObjectValue(raw))
        }
    }

    /**
     * Separates a resolved value into one possibly null value or a collection, so each leaf
     * predicate can handle the two shapes separately.
     */
    private sealed interface ArgumentValue {
        data class PrimitiveArg(
            val value: Predicate.Value?,
        ) : ArgumentValue

        data class SetArg(
            val value: Set<Predicate.Value>?,
        ) : ArgumentValue
    }

    private companion object {
        private const val TAG = "PlaqueConditionInteractorImpl"
    }
}
