/*
 * Opens a shared-media link and remembers its URL and title, so a later storage-permission result
 * can download the same file. Both open methods go through launchIntent, which records the pending
 * pair, builds the URI with AttachUriHelper and the profile id, and starts whatever Intent the
 * given factory makes from it. requestStoragePermission binds onPermissionResult to the request
 * code and cancelPermissionRequest unbinds it, so both must use the same code.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.requests2.ChatRequestActions;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.alicekit.core.permissions.PermissionRequestResult;
import com.yandex.alicekit.core.utils.IntentUtils;
import com.yandex.messaging.internal.view.attach.AttachUriHelper;

import util.functional.IntentFactory;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatLinkOpener {
    private final Context context;
    /**
     * Set together with pendingUrl by launchIntent and cleared by onPermissionResult; null means
     * nothing is waiting to be downloaded.
     */
    private String pendingTitle;
    private String pendingUrl;
    private final PermissionRequester permissionManager;
    private final String profileId;
    private final ChatRequestActions fileSaver;

    @Inject
    ChatLinkOpener(Context context, PermissionRequester permissionRequester, ChatRequestActions chatRequestActions, @Named("messenger_profile_id") String profileId) {
        this.context = context;
        this.permissionManager = permissionRequester;
        this.fileSaver = chatRequestActions;
        this.profileId = profileId;
    }

    private void launchIntent(String url, String title, IntentFactory factory) {
        this.pendingUrl = url;
        this.pendingTitle = title;
        Intent i = (Intent) factory.apply(AttachUriHelper.buildSharedMediaUri(this.context, this.profileId, this.pendingUrl, this.pendingTitle));
        // A null Intent starts nothing, but the pending pair stays set for a later permission
        // result.
        if (i != null) {
            this.context.startActivity(i);
        }
    }

    public void requestStoragePermission() {
        // 55062 is the permission request code
        this.permissionManager.setResultListener(55062, result -> {
            onPermissionResult(result);
            return kotlin.Unit.INSTANCE;
        });
    }

    public void cancelPermissionRequest() {
        this.permissionManager.removeResultListener(55062);
    }

    public void onPermissionResult(PermissionRequestResult result) {
        // Downloads only if a pair is pending and permission was granted. A denial, or a result
        // with nothing pending, falls through to the reset below.
        if (!(this.pendingTitle == null || this.pendingUrl == null || !result.isGranted())) {
            this.fileSaver.downloadFile(this.pendingTitle, this.pendingUrl, true);
        }
        this.pendingTitle = null;
        this.pendingUrl = null;
    }

    public void openUri(String url, String title) {
        launchIntent(url, title, uri -> IntentUtils.createViewIntent(this.context, (Uri) uri));
    }

    public void openUriWithTitle(String url, String title, String type) {
        launchIntent(url, title, uri -> IntentUtils.createViewIntentWithType(this.context, (Uri) uri, type));
    }
}
