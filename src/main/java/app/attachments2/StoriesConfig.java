/*
 * Configuration contract in which only getImageManager has to be implemented. The text, stickers,
 * recent and suggest switches default to on, and getStickersUrl returns a fixed address. create
 * returns an ImageLoaderImpl built from the given context.
 */
package app.attachments2;

import android.content.Context;

import com.yandex.images.ImageManager;

/**
 * Stories configuration. Most of its properties have default values that implementations may override.
 */
public interface StoriesConfig {
    static StoriesConfig create(Context context) {
        return new ImageLoaderImpl(context);
    }

    default boolean isTextEnabled() {
        return true;
    }

    ImageManager getImageManager();

    default boolean isStickersEnabled() {
        return true;
    }

    default String getStickersUrl() {
        return "https://yastatic.net/s3/home/stream/stories/stickers.json";
    }

    default boolean isRecentEnabled() {
        return true;
    }

    default boolean isSuggestEnabled() {
        return true;
    }
}
