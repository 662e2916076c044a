/*
 * Brick that shows an edit button for a chat and reports clicks to an optional listener. The
 * constructor inflates the layout, picks the label from the chat id and wires the click handler.
 * On attach the view is hidden and GetChatInfoUseCase is observed, and each ChatInfo it delivers
 * shows the button only when the rights include Change.
 */
package chatinfo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import chatrights.ChatRights;

import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.base.rights.ChatRightsFlag;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.entities.ChatNamespaces;

import javax.inject.Inject;

public class EditChatBrick extends Brick {
    /**
     * Optional; it is set through setListener and may stay null, in which case clicks do nothing.
     */
    private EditChatListener listener;
    private final GetChatInfoUseCase presenter;
    private final ChatRequest chatRequest;
    private final View rootView;

    public interface EditChatListener {
        void onEditClicked();
    }

    @Inject
    public EditChatBrick(Activity activity, ExistingChatRequest chatRequest, GetChatInfoUseCase presenter) {
        this.presenter = presenter;
        this.chatRequest = chatRequest;
        // Inflate once; the same view is returned by getView() and has its visibility switched
        // later.
        this.rootView = inflate(activity, AppResources.layout.msg_b_edit_chat_button);

        final TextView editButton = this.rootView.findViewById(AppResources.ViewIds.chat_edit_button);
        // Group chat ids get the channel title, and any other id gets the chat title.
        editButton.setText(
                ChatNamespaces.isGroupChatId(chatRequest.getChatId()) ? AppResources.string.messaging_edit_channel_title : AppResources.string.messaging_edit_chat_title
        );

        icons.TextViewIcons.setIcon(
                editButton,
                AppResources.drawable.msg_ic_settings_outline,
                R.attr.messagingSettingsIconsColor
        );

        final EditChatBrick  brick = this;

        editButton.setOnClickListener(
            clickedView -> {
                // The listener is read when the click happens, not when the handler is made, so a
                // listener set after construction still receives clicks.
                EditChatListener listener = brick.listener;
                if (listener != null) {
                    listener.onEditClicked();
                }
            }
        );
    }

    /**
     * Decodes the rights flags into ChatRights; without the Change right the whole view is GONE,
     * so it takes no layout space.
     */
    private void updateEditVisibility(ChatInfo chatInfo) {
        boolean canChange = ChatRights
                .fromFlags(chatInfo.rights)
                .has(ChatRightsFlag.Change);

        this.rootView.setVisibility(canChange ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getView() {
        return this.rootView;
    }

    @Override
    public void onBrickAttach() {
        super.onBrickAttach();

        // Stays hidden until the first ChatInfo arrives, so users without edit rights never see
        // the button flash.
        rootView.setVisibility(View.GONE);

        // The observation is bound to the brick's lifecycle owner, so updates stop when that owner
        // ends.
        presenter.observe(this.chatRequest, this.getLifecycleOwner(), value -> EditChatBrick.this.updateEditVisibility(value));
    }

    public void setListener(EditChatListener listener) {
        this.listener = listener;
    }
}
