/*
 * Brick that shows a chat's invite link with copy and share buttons. Two observers are started on
 * attach, one for ChatInfo and one for the ChatLink. Each stores its value and re-runs
 * updateVisibility(), so the brick reacts to whichever arrives first and settles once both are
 * known. updateVisibility() decides visibility from the invite host, the guest flag with
 * guest-invite rights, the invite-by-right experiment with member-invite rights, and whether a
 * link, a title and bot-chat visibility are present.
 */
package chatinfo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chatrights.ChatRights;
import app.common.ClipboardController;
import app.config.parsing.InviteLinkByRightExperiment;

import chat.request.ChatLink;
import chat.request.ObserveInviteLinkUseCase;

import com.yandex.alicekit.core.utils.IntentUtils;
import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.MessagingFlags;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import experiments.ExperimentConfig;

import java.util.Objects;

import javax.inject.Inject;

import messenger.hosts.InviteHostsHandler;

import util.Toaster;

import app.ui.util.ViewInflater;

public class InviteLinkBrick extends Brick {
    private final Activity activity;
    private Cancellable pendingInfoRequest;
    private Cancellable pendingLinkRequest;
    private final View rootView;

    private final TextView copyButton;
    private final ImageView shareButton;
    private final ClipboardController  clipboard;
    private final ChatRequest  chatRequest;
    /**
     * The experiment may be null; in that case the member-invite check in updateVisibility() is
     * skipped.
     */
    private InviteLinkByRightExperiment  linkVisibility;
    private final ExperimentConfig  flags;
    /**
     * Latest chat info, or null until the first update; several checks treat null as unknown.
     */
    private ChatInfo  chatInfo;
    private final GetChatInfoUseCase  presenter;
    /**
     * The URL and title come from the latest ChatLink and are both null when the link is null.
     */
    private String inviteUrl;
    private String  inviteTitle;
    private final ObserveInviteLinkUseCase  inviteLoader;
    private final InviteHostsHandler userProvider;
    private final MessengerEnvironment  environment;

    @Inject
    public InviteLinkBrick(Activity activity, MessengerEnvironment  env,  InviteHostsHandler userProvider,
                           GetChatInfoUseCase presenter, ObserveInviteLinkUseCase  inviteLoader, ClipboardController  clipboard,
                           ChatRequest  chatRequest, ExperimentConfig  flags, InviteLinkByRightExperiment  visibility) {
        View rootView = inflate(activity, AppResources.layout.msg_b_invite_link_brick);
        this.rootView = rootView;
        this.activity = activity;
        this.presenter = presenter;
        this.inviteLoader = inviteLoader;
        this.chatRequest = chatRequest;
        this.clipboard = clipboard;
        this.flags = flags;
        this.linkVisibility = visibility;
        TextView copyButton = (TextView) ViewInflater.findView(rootView, AppResources.ViewIds.copy_invite_link);
        Objects.requireNonNull(copyButton);
        this.copyButton = copyButton;
        ImageView shareButton = (ImageView) ViewInflater.findView(rootView, AppResources.ViewIds.share_invite_link);
        Objects.requireNonNull(shareButton);
        this.shareButton = shareButton;
        this.environment = env;
        this.userProvider = userProvider;
        icons.TextViewIcons.setIcon(
                copyButton,
                AppResources.drawable.msg_ic_copy,
                R.attr.messagingSettingsIconsColor
        );
    }

    private void copyInviteLink(String title, String url) {
        // The clip label is the localized prefix followed by the chat title, and the copied text
        // is the URL. The toast appears only when the clipboard call returns true.
        if (clipboard.copyPlainText(activity.getString(AppResources.string.chat_link_info) + title, url)) {
            Toaster.showToast(activity, AppResources.string.invitelink_copied_notification);
        }
    }

    private void setChatInfo(ChatInfo value) {
        this.chatInfo = value;
        updateVisibility();
    }

    private void setInviteInfo(ChatLink info) {
        // A null ChatLink clears both fields, which makes the next visibility check hide the
        // brick.
        inviteTitle = info != null ? info.getName() : null;
        inviteUrl = info != null ? info.getLink() : null;
        updateVisibility();
    }


    private void shareLink(String url) {
        // Opens the system share chooser with the URL as the shared text.
        activity.startActivity(IntentUtils.createShareIntent(url, null));

    }

    private void updateVisibility() {
        // Without an invite host for this environment, the method returns without touching
        // visibility, so the view keeps its current state (GONE after attach).
        if (this.userProvider.getInviteHost(environment) == null) {
            return;
        }

        // When guests are enabled and known rights forbid inviting guests, the method also returns
        // early and leaves visibility as it is.
        if (flags.isEnabled(MessagingFlags.GUESTS) && this.chatInfo != null &&
            !ChatRights.fromFlags(this.chatInfo.rights).canInviteGuests()) {
            return;
        }

        // Runs only when the experiment exists and is enabled; known rights without member invites
        // hide the brick.
        if (linkVisibility != null &&
            this.chatInfo != null &&
            linkVisibility.isEnabled() &&
            !ChatRights.fromFlags(this.chatInfo.rights).canInviteMembers()
        ) {
            this.rootView.setVisibility(View.GONE);
            return;
        }

        // Example: a link and title are present, but ChatInfo has not arrived yet, so chatInfo is
        // null and the brick stays GONE until info with isBotChatVisible set to true comes in.
        if (inviteUrl == null || inviteTitle == null || this.chatInfo == null || !this.chatInfo.isBotChatVisible) {
            this.rootView.setVisibility(View.GONE);
            return;
        }

        this.rootView.setVisibility(View.VISIBLE);

        final InviteLinkBrick  brick = this;
        // Listeners are rebound on every visible update and read the fields at click time, so the
        // newest URL and title are always used.
        this.shareButton.setOnClickListener(view -> brick.shareLink(brick.inviteUrl));
        this.copyButton.setOnClickListener(view -> brick.copyInviteLink(brick.inviteTitle, brick.inviteUrl));
    }


    @Override
    protected View getView() {
        return this.rootView;
    }

    @Override
    public void onBrickAttach() {
        super.onBrickAttach();

        // Start hidden; the observers decide visibility once data arrives.
        this.rootView.setVisibility(View.GONE);
        final InviteLinkBrick  brick = this;
        // Both observers share the brick's lifecycle owner, so both stop when it ends.
        this.presenter.observe(this.chatRequest, getLifecycleOwner(), value -> brick.setChatInfo(value));
        this.inviteLoader.observe(this.chatRequest, getLifecycleOwner(), value -> brick.setInviteInfo(value));
    }

    @Override
    public void onBrickDetach() {
        super.onBrickDetach();

        Cancellable cancellable = this.pendingLinkRequest;
        if (cancellable != null) {
            cancellable.cancel();
            this.pendingLinkRequest = null;
        }

        cancellable = this.pendingInfoRequest;
        if (cancellable != null) {
            cancellable.cancel();
            this.pendingInfoRequest = null;
        }
    }
}
