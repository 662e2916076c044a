/*
 * Declares a Dagger component yielding a CallFeedbackBrick; its builder binds no instances.
 */
package app.chat.di;

import app.ui.callfeedback.CallFeedbackBrick;

public interface FeedbackSubcomponent {

    CallFeedbackBrick getFeedbackController();

    interface Builder {
        FeedbackSubcomponent build();
    }
}
