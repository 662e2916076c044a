/*
 * Holds one mutable public static string naming RecapFeedbackViewModel's class.
 */
package com.lanvivan.recap.impl.presentation.feedback;

public final class FeedbackScreenClassNames {

    public static String feedbackScreenClassName = "com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackViewModel";
}
