/*
 * Inflates and wires a spam-suggestion panel for a chat. The close button and the confirmed block
 * dialog call into a ChatBrickController that is resolved lazily on the first click. The report
 * button opens an action sheet whose three options each call scrollToPosition with a fixed index.
 * The owner reads the view through getSuggestView, toggles it with setSuggestVisible and shows the
 * report toast.
 */
package com.yandex.messaging.internal.view.chat;

import app.chat.requests2.ActionSheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.yandex.messaging.AppResources;

import dagger.Lazy;

import javax.inject.Inject;

import app.ui.util.ViewInflater;

class SpamSuggestView {
    private final Activity activity;
    private final View suggestView;
    /**
     * Lazy, so the controller is not built when this view is constructed, only when a button
     * handler first needs it.
     */
    private final Lazy<ChatBrickController> reporterLazy;

    @Inject
    SpamSuggestView(Activity activity, Lazy<ChatBrickController> reporterLazy) {
        this.activity = activity;
        this.reporterLazy = reporterLazy;
        // Inflated in the constructor; the click listeners are attached immediately after, before
        // any caller gets the view.
        suggestView = ViewInflater.inflate(activity, AppResources.layout.msg_v_spam_suggest);
        View closeButton = suggestView.findViewById(AppResources.ViewIds.spam_suggest_close_button);
        View reportButton = suggestView.findViewById(AppResources.ViewIds.spam_suggest_report_button);
        View blockButton = suggestView.findViewById(AppResources.ViewIds.spam_suggest_block_button);

        // Close does not dismiss the panel itself; it only calls openChat on the controller.
        closeButton.setOnClickListener(v -> reporterLazy.get().openChat());
        reportButton.setOnClickListener(v -> showReportDialog());
        blockButton.setOnClickListener(v -> showBlockDialog());
    }

    private void showBlockDialog() {
        // Only the positive button acts; cancel has a null listener, so it just dismisses the
        // dialog.
        new AlertDialog.Builder(activity, AppResources.style.Messaging_AlertDialog)
                .setTitle(AppResources.string.spam_suggest_block_title)
                .setMessage(AppResources.string.spam_suggest_block_text)
                .setNegativeButton(AppResources.string.button_cancel, null)
                .setPositiveButton(AppResources.string.spam_suggest_block,
                        (dialog, which) -> {
                            reporterLazy.get().finish();
                        })
                .show();
    }

    private void showReportDialog() {
        // Option order maps to fixed indices: spam 0, inappropriate 1, abuse 2. Reordering the
        // options without updating the numbers changes which index each choice sends.
        new ActionSheet.ActionSheetBuilder(activity)
                .addSpamOption(AppResources.string.messaging_sends_spam, () -> reporterLazy.get().scrollToPosition(0))
                .addInappropriateOption(AppResources.string.messaging_sends_inappropriate_content, () -> reporterLazy.get().scrollToPosition(1))
                .addAbuseOption(AppResources.string.messaging_abusive_behavior, false, () -> reporterLazy.get().scrollToPosition(2))
                .setMessage2(AppResources.string.messaging_user_report_sent)
                .build()
                .show12();
    }

    View getSuggestView() {
        return suggestView;
    }

    void showReportCompleteToast(String reason) {
        // The reason string is formatted into the spam_report_complete resource, so that resource
        // needs a matching placeholder.
        Toast.makeText(activity, activity.getResources().getString(AppResources.string.spam_report_complete, reason), Toast.LENGTH_SHORT).show();
    }

    void setSuggestVisible(boolean visible) {
        // Hidden uses GONE, so the panel takes no layout space when not shown.
        suggestView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
