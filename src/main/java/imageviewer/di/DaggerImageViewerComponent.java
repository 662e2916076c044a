/*
 * Implements ImageViewerComponent. A builder collects an ImageManager, an Activity and a FileInfo,
 * and build produces a component that hands out a CanvasBrick and a VideoPlayerBrick made from
 * those three objects. Each setter rejects null at once, and build refuses to proceed unless all
 * three were set. Inside the component, each brick is created on first request and then reused for
 * that component's lifetime.
 */
package imageviewer.di;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.CanvasBrick;
import com.yandex.attachments.imageviewer.CanvasBrickFactory;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;
import com.yandex.attachments.imageviewer.VideoPlayerBrickFactory;
import com.yandex.images.ImageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerImageViewerComponent {
  private DaggerImageViewerComponent() {
  }

  public static ImageViewerComponent.Builder createBuilder() {
    return new ComponentBuilder();
  }

  private static final class ComponentBuilder implements ImageViewerComponent.Builder {
    private ImageManager imageManager;

    private Activity activity;

    private FileInfo fileInfo;

    @Override
    public ImageViewerComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called. Omitting any of the three inputs therefore fails here, not when a brick is
      // first requested.
      Preconditions.checkBuilderRequirement(imageManager, ImageManager.class);
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      Preconditions.checkBuilderRequirement(fileInfo, FileInfo.class);
      return new ImageViewerComponentImpl(imageManager, activity, fileInfo);
    }

    @Override
    public ComponentBuilder imageManager(ImageManager imageManager) {
      this.imageManager = Preconditions.checkNotNull(imageManager);
      return this;
    }

    @Override
    public ComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ComponentBuilder fileInfo(FileInfo fileInfo) {
      this.fileInfo = Preconditions.checkNotNull(fileInfo);
      return this;
    }
  }

  private static final class ImageViewerComponentImpl implements ImageViewerComponent {
    private final ImageViewerComponentImpl imageViewerComponentImpl = this;

    Provider<Activity> activityProvider;

    Provider<FileInfo> fileInfoProvider;

    Provider<ImageManager> imageManagerProvider;

    Provider<CanvasBrick> canvasBrickProvider;

    Provider<VideoPlayerBrick> videoPlayerBrickProvider;

    ImageViewerComponentImpl(ImageManager imageManagerParam, Activity activityParam,
        FileInfo fileInfoParam) {

      initialize(imageManagerParam, activityParam, fileInfoParam);

    }

    /**
     * The plain instance providers are assigned first because the brick factories capture them.
     * Creating a brick factory before them would capture null providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ImageManager imageManagerParam, Activity activityParam,
        FileInfo fileInfoParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      this.imageManagerProvider = InstanceFactory.create(imageManagerParam);
      this.fileInfoProvider = InstanceFactory.create(fileInfoParam);
      // DoubleCheck caches the first CanvasBrick created, so repeated getCanvasBrick calls return
      // the same object. The raw Provider cast on fileInfoProvider is the reason unchecked
      // warnings are suppressed on this method.
      this.canvasBrickProvider = DoubleCheck.provider(CanvasBrickFactory.create(activityProvider, imageManagerProvider, (Provider) fileInfoProvider));
      // VideoPlayerBrickFactory takes fileInfo before imageManager, the reverse of the canvas
      // factory's argument order.
      this.videoPlayerBrickProvider = DoubleCheck.provider(VideoPlayerBrickFactory.create(activityProvider, fileInfoProvider, imageManagerProvider));
    }

    @Override
    public VideoPlayerBrick getVideoPlayerBrick() {
      return videoPlayerBrickProvider.get();
    }

    @Override
    public CanvasBrick getCanvasBrick() {
      return canvasBrickProvider.get();
    }
  }
}
