/*
 * Feedback is either positive, negative, or not chosen yet.
 */
package feedback2

internal sealed class FeedbackState {

    data object Positive : FeedbackState()

    data object Negative : FeedbackState()

    data object Unselected : FeedbackState()
}
