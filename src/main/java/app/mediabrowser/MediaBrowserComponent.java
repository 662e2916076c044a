package app.mediabrowser;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserController;
import mediabrowser.PhotosBrowserDelegate;

/**
 * Screen graph for a chat's media browser, opened from the activity component through its builder.
 * Written from its one caller, ImageViewerOpener: component() is the screen's brick.
 */
public interface MediaBrowserComponent {
    MediaBrowserController component();

    interface Builder {
        Builder args(MediaBrowserArgs args);

        Builder onOpen(PhotosBrowserDelegate onOpen);

        Builder permissions(PermissionRequester permissions);

        MediaBrowserComponent build();
    }
}
