/*
 * Holds one mutable public static string naming RecapFeedbackViewModel's class.
 */
package com.lanvivan.recap.impl.presentation.feedback;

public final class FeedbackClassNames {

    public static String feedbackClassName = "com.lanvivan.recap.impl.presentation.feedback.RecapFeedbackViewModel";
}
