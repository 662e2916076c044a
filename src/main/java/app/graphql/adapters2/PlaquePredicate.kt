/*
 * Holds one predicate node as plain data: a COMMON_PREDICATE_TYPE tag plus one nullable slot for
 * each predicate kind. The nested types hold only leaf values, and NotPredicate and
 * UnifyingPredicate point at other nodes by Int ids instead of holding them.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.ARG_CHECKING_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.COMMON_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.COMPARISON_PREDICATE_TYPE
import com.yandex.plus.core.graphql.type.UNIFYING_PREDICATE_TYPE

data class PlaquePredicate(
    val type: COMMON_PREDICATE_TYPE,
    val argCheckingPredicate: ArgCheckingPredicate?,
    val booleanLiteralPredicate: BooleanLiteralPredicate?,
    val notPredicate: NotPredicate?,
    val unifyingPredicate: UnifyingPredicate?,
    val comparisonPredicate: ComparisonPredicate?,
    val containsPredicate: ContainsPredicate?,
    val inSetPredicate: InSetPredicate?,
) {

    data class ArgCheckingPredicate(
        val type: ARG_CHECKING_PREDICATE_TYPE,
        val argName: String,
    )

    data class BooleanLiteralPredicate(
        val value: Boolean,
    )

    /**
     * Refers to the negated node by its Int id rather than holding that node.
     */
    data class NotPredicate(
        val nodeId: Int,
    )

    data class UnifyingPredicate(
        val type: UNIFYING_PREDICATE_TYPE,
        val nodeIds: List<Int>,
    )

    /**
     * Any of intValue, doubleValue and stringValue may be null, and argName names the argument
     * being compared.
     */
    data class ComparisonPredicate(
        val type: COMPARISON_PREDICATE_TYPE,
        val argName: String,
        val intValue: Int?,
        val doubleValue: Double?,
        val stringValue: String?,
    )

    data class ContainsPredicate(
        val argName: String,
        val intValue: Int?,
        val stringValue: String?,
    )

    data class InSetPredicate(
        val argName: String,
        val intSet: List<Int>?,
        val stringSet: List<String>?,
    )
}
