/*
 * Builds and shows a bottom-sheet report menu with up to three report options and a cancel row.
 * ActionSheetBuilder creates the ActionSheet, which inflates the layout and looks up its views at
 * once; each builder call then goes through a package-level static helper into a private bind or
 * store method. show12 displays the sheet. Picking an option dismisses the sheet, shows the
 * message text as a toast, logs it through ToastLogger and then runs that option's callback.
 * Cancelling by back press, outside touch or the cancel row calls the CancelListener if one is
 * set.
 */
package app.chat.requests2;

import app.common.ToastLogger;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yandex.messaging.R;

import java.util.Objects;

public class ActionSheet {
    private final Context context;
    private final BottomSheetDialog dialog;
    private final TextView abuseView;
    private final TextView spamView;
    private final TextView inappropriateView;
    /**
     * Read only when an option is clicked, so setMessage2 may be called before or after the
     * options are added.
     */
    private String message = "";
    /**
     * Read when the cancel happens, not when the sheet is built, so it can be set or replaced at
     * any time before that.
     */
    private CancelListener cancelListener;

    public interface CancelListener {
        void onCancel();
    }

    private ActionSheet(Context ctx) {
        this.context = ctx;
        this.dialog = new BottomSheetDialog(ctx, R.style.Messaging_Theme_BottomSheetDialog);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(R.layout.msg_d_report_menu);
        this.dialog.setOnCancelListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        // Each requireNonNull throws NullPointerException at construction if the layout lacks that
        // view id.
        this.inappropriateView = (TextView) dialog.findViewById(R.id.report_inappropriate);
        Objects.requireNonNull(this.inappropriateView);
        this.spamView = (TextView) dialog.findViewById(R.id.report_spam);
        Objects.requireNonNull(this.spamView);
        this.abuseView = (TextView) dialog.findViewById(R.id.report_abuse);
        Objects.requireNonNull(this.abuseView);
        View cancelView = dialog.findViewById(R.id.report_cancel);
        Objects.requireNonNull(cancelView);
        // cancel() rather than dismiss() so the OnCancelListener set above also runs for the
        // cancel row.
        cancelView.setOnClickListener(v -> dialog.cancel());

    }

    static void showAbuseOption(ActionSheet chatReportMenu, int stringResId, boolean showConfirmation, Runnable r) {
        chatReportMenu.bindAbuseOption(stringResId, showConfirmation, r);
    }

    /**
     * Calling this again for the same sheet replaces the text and the click listener, because
     * setOnClickListener keeps only the last listener.
     */
    private void bindAbuseOption(int stringResId, boolean showConfirmation, Runnable callback) {
        abuseView.setVisibility(View.VISIBLE);
        abuseView.setText(stringResId);
        abuseView.setOnClickListener(v -> {
            // With confirmation the sheet stays open behind the alert; the negative button has no
            // handler, so it only closes the alert and nothing is reported.
            if (showConfirmation) {
                new AlertDialog.Builder(context, R.style.Messaging_AlertDialog)
                        .setTitle(R.string.report_abusive_user_title)
                        .setMessage(R.string.report_abusive_user_content)
                        .setPositiveButton(R.string.report_abusive_user_ok, (dialog, which) -> {
                            // The lambda parameter named dialog shadows the field, so this.dialog
                            // is needed to reach the bottom sheet.
                            this.dialog.dismiss();
                            submitReport();
                            callback.run();
                        })
                        .setNegativeButton(R.string.report_abusive_user_cancel, null)
                        .create()
                        .show();
            } else {
                // Order is dismiss, then toast and log, then the caller's callback, the same order
                // as in the confirmed path and the other two options.
                this.dialog.dismiss();
                submitReport();
                callback.run();
            }
        });
    }

    static void showInappropriateOption(ActionSheet chatReportMenu, int stringResId, Runnable r) {
        chatReportMenu.bindInappropriateOption(stringResId, r);
    }

    private void bindInappropriateOption(int stringResId, Runnable callback) {
        inappropriateView.setVisibility(View.VISIBLE);
        inappropriateView.setText(stringResId);
        inappropriateView.setOnClickListener(v -> {
            dialog.dismiss();
            submitReport();
            callback.run();
        });
    }

    static void showSpamOption(ActionSheet chatReportMenu, int stringResId, Runnable r) {
        chatReportMenu.bindSpamOption(stringResId, r);
    }

    static void setMessageResource(ActionSheet chatReportMenu, int stringResId) {
        chatReportMenu.loadMessageResource(stringResId);
    }

    static void setCancelListener(ActionSheet chatReportMenu, CancelListener onCancelListener) {
        chatReportMenu.storeCancelListener(onCancelListener);
    }

    private void bindSpamOption(int stringResId, Runnable callback) {
        spamView.setVisibility(View.VISIBLE);
        spamView.setText(stringResId);
        spamView.setOnClickListener(v -> {
            dialog.dismiss();
            submitReport();
            callback.run();
        });
    }

    /**
     * Resolves the string right away from the context's resources and keeps only the text.
     */
    private void loadMessageResource(int stringResId) {
        message = context.getResources().getString(stringResId);
    }

    private void storeCancelListener(CancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    /**
     * Shows the toast and logs the same text, so both always carry whatever message was last
     * loaded.
     */
    private void submitReport() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        ToastLogger.INSTANCE.logToast(message);
    }

    public void show12() {
        this.dialog.show();
    }

    /**
     * Holds one ActionSheet from construction on; every setter changes that same instance, and
     * build() returns it without copying, so calls after build() still affect it.
     */
    public static class ActionSheetBuilder {
        private ActionSheet reportMenu;

        public ActionSheetBuilder(Context context) {
            reportMenu = new ActionSheet(context);
        }

        public ActionSheet build() {
            return reportMenu;
        }

        public ActionSheetBuilder setMessage2(int messageStringId) {
            setMessageResource(reportMenu, messageStringId);
            return this;
        }

        public ActionSheetBuilder addAbuseOption(int messageStringId, boolean showConfirmation, Runnable callback) {
            showAbuseOption(reportMenu, messageStringId, showConfirmation, callback);
            return this;
        }

        public ActionSheetBuilder addInappropriateOption(int messageStringId, Runnable callback) {
            showInappropriateOption(reportMenu, messageStringId, callback);
            return this;
        }

        public ActionSheetBuilder addSpamOption(int messageStringId, Runnable callback) {
            showSpamOption(reportMenu, messageStringId, callback);
            return this;
        }

        public ActionSheetBuilder setCancelListener(CancelListener onCancelListener) {
            ActionSheet.setCancelListener(reportMenu, onCancelListener);
            return this;
        }
    }
}
