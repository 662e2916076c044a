/*
 * Dagger factory for StickerPreviewer. Each get() fetches an Activity, an ImageManager and an
 * EmojiDrawableCache from three providers and passes them to newInstance, which builds the
 * previewer from given values.
 */
package app.ui.stickers;

import android.app.Activity;

import com.yandex.images.ImageManager;
import com.yandex.messaging.internal.view.input.emojipanel.EmojiDrawableCache;
import com.yandex.messaging.internal.view.stickers.StickerPreviewer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickersAdapterFactory implements Factory {
    private final Provider imageManagerProvider;
    private final Provider activityProvider;
    private final Provider emojiProvider;

    /**
     * Parameters arrive as activity, image manager, emoji cache; create passes them in that order,
     * and the same order is used when the values are passed to StickerPreviewer.
     */
    private StickersAdapterFactory(Provider activityProvider, Provider imageManagerProvider, Provider emojiProvider) {
        this.activityProvider = activityProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.emojiProvider = emojiProvider;
    }

    public static StickersAdapterFactory create(Provider activityProvider, Provider imageManagerProvider, Provider emojiProvider) {
        return new StickersAdapterFactory(activityProvider, imageManagerProvider, emojiProvider);
    }

    public static StickerPreviewer newInstance(Activity activity, ImageManager imageManager, EmojiDrawableCache emojiDrawableCache) {
        return new StickerPreviewer(activity, imageManager, emojiDrawableCache);
    }

    @Override
    public StickerPreviewer get() {
        return newInstance((Activity) activityProvider.get(), (ImageManager) imageManagerProvider.get(), (EmojiDrawableCache) emojiProvider.get());
    }
}
