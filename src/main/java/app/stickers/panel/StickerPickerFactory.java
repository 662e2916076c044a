/*
 * Builds a StickerPanelBrick for Dagger from six providers. ImageManager is wrapped with
 * DoubleCheck.lazy, which resolves its provider on the first get() of the Lazy and returns the
 * cached result after that. The other five providers are resolved immediately on every get().
 */
package app.stickers.panel;

import android.app.Activity;
import android.content.SharedPreferences;

import com.yandex.images.ImageManager;
import com.yandex.messaging.internal.storage.stickers.StickerPacksFlow;
import com.yandex.messaging.stickers.LocalPacksHolder;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StickerPickerFactory implements Factory<StickerPanelBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<ImageManager> imageProvider;
    /**
     * Despite its name, this supplies SharedPreferences and is resolved eagerly; only the
     * ImageManager is made lazy.
     */
    private final Provider<SharedPreferences> lazyProvider;
    private final Provider<StickerPacksFlow> storageProvider;
    private final Provider<LocalPacksHolder> viewProvider;
    /**
     * Fully qualified as the messaging library's StickerPreviewer type.
     */
    private final Provider<com.yandex.messaging.internal.view.stickers.StickerPreviewer> viewStickersProvider;

    /**
     * Constructor order is activity, image manager, preferences, packs flow, previewer, local
     * packs holder; newInstance and get() both keep this order.
     */
    private StickerPickerFactory(Provider<Activity> provider, Provider<ImageManager> provider2, Provider<SharedPreferences> provider3, Provider<StickerPacksFlow> provider4, Provider<com.yandex.messaging.internal.view.stickers.StickerPreviewer> provider5, Provider<LocalPacksHolder> provider6) {
        this.activityProvider = provider;
        this.imageProvider = provider2;
        this.lazyProvider = provider3;
        this.storageProvider = provider4;
        this.viewStickersProvider = provider5;
        this.viewProvider = provider6;
    }

    public static StickerPickerFactory create(Provider<Activity> provider, Provider<ImageManager> provider2, Provider<SharedPreferences> provider3, Provider<StickerPacksFlow> provider4, Provider<com.yandex.messaging.internal.view.stickers.StickerPreviewer> provider5, Provider<LocalPacksHolder> provider6) {
        return new StickerPickerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Takes a Lazy instead of an ImageManager, so the brick decides whether and when the image
     * manager is created.
     */
    public static StickerPanelBrick newInstance(Activity activity, Lazy<ImageManager> lazy, SharedPreferences sharedPreferences, StickerPacksFlow stickerPacksFlow, com.yandex.messaging.internal.view.stickers.StickerPreviewer stickerPreviewer, LocalPacksHolder localPacksHolder) {
        return new StickerPanelBrick(activity, lazy, sharedPreferences, stickerPacksFlow, stickerPreviewer, localPacksHolder);
    }

    @Override
    public StickerPanelBrick get() {
        // A new Lazy wrapper is made on every call, so two bricks built here each resolve the
        // image provider once on first use and do not share one cache.
        return newInstance(this.activityProvider.get(), DoubleCheck.lazy(this.imageProvider), this.lazyProvider.get(), this.storageProvider.get(), this.viewStickersProvider.get(), this.viewProvider.get());
    }
}
