/*
 * Shows an action sheet for reporting a message and, for each chosen option, queues the report for
 * that message through ChatActions and logs the tap with MessageMenuReporter; dismissing the sheet
 * logs a cancel event.
 */
package com.yandex.messaging.internal.view.timeline;

import app.chat.requests2.ActionSheet;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;

import javax.inject.Inject;

public class ReportMenuController {

    private final ChatRequest request;
    private final Activity activity;
    private final ChatActions actions;
    private final MessageMenuReporter reporter;

    @Inject
    ReportMenuController(ChatRequest request, Activity activity, ChatActions actions, MessageMenuReporter reporter) {
        this.request = request;
        this.activity = activity;
        this.actions = actions;
        this.reporter = reporter;
    }

    /**
     * The three report kinds differ only in the number queued with the message, 2 here, 1 for
     * content and 0 for spam, and in the menu item logged.
     */
    private void reportInappropriateBehaviour(LocalMessageRef messageRef) {
        actions.enqueueLocalMessageIndex(request, messageRef, 2);
        reporter.menuItemTap(MessageMenuReporter.Item.REPORT_INAPPROPRIATE_BEHAVIOUR);
    }

    private void reportInappropriateContent(LocalMessageRef messageRef) {
        actions.enqueueLocalMessageIndex(request, messageRef, 1);
        reporter.menuItemTap(MessageMenuReporter.Item.REPORT_INAPPROPRIATE_CONTENT);
    }

    private void reportSpam(LocalMessageRef messageRef) {
        actions.enqueueLocalMessageIndex(request, messageRef, 0);
        reporter.menuItemTap(MessageMenuReporter.Item.REPORT_SPAM);
    }

    /**
     * Spam and inappropriate-content options are always present; the abuse option is added only
     * when hideAbuse is false. Each lambda captures messageRef, so the report targets the message
     * the menu was opened for, even when chosen later.
     */
    public void showReportMenu(final LocalMessageRef messageRef, boolean hideAbuse) {
        ActionSheet.ActionSheetBuilder actionSheetBuilder = new ActionSheet.ActionSheetBuilder(activity);
        actionSheetBuilder
                .addSpamOption(R.string.messenger_spam, () -> reportSpam(messageRef))
                .addInappropriateOption(R.string.messenger_inappropriate, () -> reportInappropriateContent(messageRef))
                .setMessage2(R.string.messaging_user_report_sent);

        if (!hideAbuse) {
            actionSheetBuilder.addAbuseOption(R.string.messenger_abuse, true, () -> reportInappropriateBehaviour(messageRef));
        }

        // Closing the sheet without a choice logs REPORT_CANCEL instead of any report item.
        actionSheetBuilder
                .setCancelListener(() -> reporter.menuItemTap(MessageMenuReporter.Item.REPORT_CANCEL))
                .build()
                .show12();
    }
}
