/*
 * These are shorthand equality checks, and Unselected makes both of them false.
 */
package feedback2

internal val FeedbackState.isNegative: Boolean
    get() = this == FeedbackState.Negative

internal val FeedbackState.isPositive: Boolean
    get() = this == FeedbackState.Positive
