/*
 * Brick with a switch that controls chat notifications. On attach the switch is hidden and
 * GetChatInfoUseCase is observed. For members or subscribers each ChatInfo shows the switch and
 * sets it to the unmuted state; for others the switch stays hidden. Toggling the switch calls
 * stopPolling() on ChatRequestActions when on and disconnect() when off.
 */
package chatinfo;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.chat.requests2.ChatRequestActions;

import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import javax.inject.Inject;

public class NotificationsBrick extends Brick {
    private final ChatRequest chatRequest;
    private final ChatRequestActions notificationsAction;
    private final GetChatInfoUseCase presenter;
    private final View rootView;
    private final SwitchCompat toggle;


    @Inject
    public NotificationsBrick(
        Activity activity,
        ChatRequest  chatRequest,
        GetChatInfoUseCase  presenter,
        ChatRequestActions  notificationsAction
    ) {
        // Only the switch is hidden or shown later; the root view itself always stays visible.
        rootView = inflate(activity, AppResources.layout.msg_b_chat_notifcations);
        this.chatRequest = chatRequest;
        this.presenter = presenter;
        this.notificationsAction = notificationsAction;
        this.toggle = rootView.findViewById(AppResources.ViewIds.chat_action_show_notifications);
        icons.TextViewIcons.setIcon(
                this.toggle,
                AppResources.drawable.msg_ic_notification,
                R.attr.messagingSettingsIconsColor
        );
    }

    private void updateNotifications(ChatInfo chatInfo) {
        // Users who are neither members nor subscribers get no switch; being either one is enough
        // to show it.
        if (!chatInfo.isMember &&  !chatInfo.isSubscriber) {
            this.toggle.setVisibility(View.GONE);
            return;
        }

        this.toggle.setVisibility(View.VISIBLE);
        // The listener is removed before setChecked, so this update does not fire
        // onNotificationToggled and trigger an action.
        this.toggle.setOnCheckedChangeListener(null);
        // Checked means notifications are on, which is the opposite of mute.
        this.toggle.setChecked(!chatInfo.mute);
        final NotificationsBrick brick = this;
        // The listener is attached again only after the state is set, so only user taps reach it.
        this.toggle.setOnCheckedChangeListener((button, checked) -> brick.onNotificationToggled(checked));

    }

    private void onNotificationToggled(boolean checked) {
        // true (notifications on) calls stopPolling(), and false calls disconnect().
        if (checked) {
            this.notificationsAction.stopPolling();
        } else {
            this.notificationsAction.disconnect();
        }
    }

    @Override
    protected View getView() {
        return this.rootView;
    }

    @Override
    public void onBrickAttach() {
        super.onBrickAttach();
        // Hidden until chat info confirms membership or subscription.
        this.toggle.setVisibility(View.GONE);
        // Asks for a new layout pass because the switch may have just collapsed.
        this.rootView.requestLayout();
        final NotificationsBrick  brick = this;
        this.presenter.observe(this.chatRequest, getLifecycleOwner(), value -> brick.updateNotifications(value));
    }
}
