/*
 * Dagger factory that builds a VideoPlayerBrick from an Activity, a FileInfo and an ImageManager.
 * create stores the three providers; each get call reads every provider and passes the values,
 * cast to their types, to newInstance, which can also be called directly with ready values. Each
 * call yields a new brick.
 */
package com.yandex.attachments.imageviewer;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;
import com.yandex.images.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerBrickFactory implements Factory {
    private final Provider activityProvider;
    private final Provider fileInfoProvider;
    private final Provider imageManagerProvider;

    private VideoPlayerBrickFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.fileInfoProvider = provider2;
        this.imageManagerProvider = provider3;
    }

    public static VideoPlayerBrickFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new VideoPlayerBrickFactory(provider, provider2, provider3);
    }

    public static VideoPlayerBrick newInstance(Activity activity, FileInfo fileInfo, ImageManager imageManager) {
        return new VideoPlayerBrick(activity, fileInfo, imageManager);
    }

    @Override
    public VideoPlayerBrick get() {
        return newInstance((Activity) this.activityProvider.get(), (FileInfo) this.fileInfoProvider.get(), (ImageManager) this.imageManagerProvider.get());
    }
}
