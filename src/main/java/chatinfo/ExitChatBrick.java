/*
 * Brick with a leave-chat button that asks for confirmation in a bottom sheet. On attach it hides
 * itself and observes GetChatInfoUseCase. Each ChatInfo sets the channel or chat label and shows
 * the button only when the rights include Leave. Confirming calls sync() on ChatRequestActions,
 * then notifies the optional listener, then closes the sheet.
 */
package chatinfo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import chatrights.ChatRights;
import app.chat.requests2.ChatRequestActions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.base.rights.ChatRightsFlag;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import java.util.Objects;

import javax.inject.Inject;

public class ExitChatBrick extends Brick {
    private final ChatRequestActions leaveAction;
    private final GetChatInfoUseCase presenter;
    private final View rootView;

    /**
     * Label shared by the button and the dialog's positive action. It starts as the chat wording
     * and becomes the channel wording when ChatInfo.isGlobal is true.
     */
    private int labelRes = AppResources.string.exit_chat;
    private ExitChatListener listener;
    /**
     * The request whose info is observed on attach.
     */
    private ChatRequest chatRequest;
    private final TextView exitButton;

    public interface ExitChatListener {
        void onExitConfirmed();
    }

    @Inject
    public ExitChatBrick(Activity  activity, ChatRequestActions leaveAction, GetChatInfoUseCase presenter,
                         ChatRequest chatRequest) {
        this.rootView = inflate(activity, AppResources.layout.msg_b_chat_exit);
        this.leaveAction = leaveAction;
        this.presenter = presenter;
        this.chatRequest = chatRequest;
        this.exitButton = this.rootView.findViewById(AppResources.ViewIds.chat_exit_button);
        final ExitChatBrick brick = this;
        // The dialog is built fresh on each click, using the activity captured by the constructor.
        this.exitButton.setOnClickListener(view -> brick.showConfirmDialog(activity));
    }

    private void updateExitButton(ChatInfo chatInfo) {
        boolean canLeave = ChatRights
                .fromFlags(chatInfo.rights)
                .has(ChatRightsFlag.Leave);

        this.labelRes = chatInfo.isGlobal ? AppResources.string.exit_channel : AppResources.string.exit_chat;
        // 0 and 8 are View.VISIBLE and View.GONE, so the brick collapses when the Leave right is
        // missing.
        this.rootView.setVisibility(canLeave ? 0 : 8);
        this.exitButton.setText(this.labelRes);
    }

    /**
     * Builds a cancelable bottom sheet that can be dismissed by tapping outside; its positive
     * button reuses the current label.
     */
    private void showConfirmDialog(Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, AppResources.style.Messaging_Theme_BottomSheetDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(AppResources.layout.msg_d_chat_confirm_exit);

        final TextView positiveView = dialog.findViewById(AppResources.ViewIds.chat_exit_positive);
        // Both buttons must exist in the dialog layout, or requireNonNull throws here before the
        // dialog is shown.
        Objects.requireNonNull(positiveView);

        final TextView negativeView = dialog.findViewById(AppResources.ViewIds.chat_exit_negative);
        Objects.requireNonNull(negativeView);

        // The confirm action reads "exit channel" or "exit chat" to match the button the user
        // tapped.
        positiveView.setText(this.labelRes);

        final ExitChatBrick brick = this;
        positiveView.setOnClickListener(
                clickedView -> {
                    // The action runs first, then the listener is told, and the dialog is
                    // dismissed last, even when no listener is set.
                    brick.leaveAction.sync();
                    if (brick.listener != null) {
                        brick.listener.onExitConfirmed();
                    }
                    dialog.dismiss();
                    }
        );
        // Cancel only closes the sheet and triggers no action.
        negativeView.setOnClickListener(clickedView -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected View getView() {
        return this.rootView;
    }

    @Override // com.yandex.bricks.Brick
    public void onBrickAttach() {
        super.onBrickAttach();
        // Hidden until chat info shows the Leave right.
        rootView.setVisibility(View.GONE);
        // Shows the current label before the first ChatInfo arrives; at first this is the default
        // chat wording.
        exitButton.setText(labelRes);
        presenter.observe(
                chatRequest,
                getLifecycleOwner(),
                (value) -> ExitChatBrick.this.updateExitButton(value)
        );
    }

    public void setListener(ExitChatListener listener) {
        this.listener = listener;
    }
}
