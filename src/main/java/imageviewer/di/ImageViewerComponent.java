/*
 * Declares the image viewer's dependency graph: the Builder binds three instances, and the graph
 * exposes a video player brick and a canvas brick built from them.
 */
package imageviewer.di;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.CanvasBrick;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;
import com.yandex.images.ImageManager;

import dagger.BindsInstance;

public interface ImageViewerComponent {

    interface Builder {

        @BindsInstance
        Builder imageManager(ImageManager imageManager);

        @BindsInstance
        Builder activity(Activity activity);

        @BindsInstance
        Builder fileInfo(FileInfo fileInfo);

        ImageViewerComponent build();

    }

    VideoPlayerBrick getVideoPlayerBrick();

    CanvasBrick getCanvasBrick();

}
