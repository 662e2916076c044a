/*
 * Produces avatar visuals in two ways: a drawable rendered by AvatarBitmapRenderer from a letter,
 * an avatar id and a shape, and an image request built through an ImageManager. The ImageManager
 * is held as a Lazy, so constructing this class does not resolve it. Only requestImage touches it.
 */
package app.di.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;
import com.yandex.messaging.internal.avatar.AvatarShape;

import dagger.Lazy;

import javax.inject.Inject;

public class AvatarDrawableProvider {
    private final Context context;
    private final AvatarBitmapRenderer renderer;
    private final Lazy<ImageManager> imageManager;

    @Inject
    public AvatarDrawableProvider(Context context, AvatarBitmapRenderer renderer, Lazy<ImageManager> imageManager) {
        this.context = context;
        this.renderer = renderer;
        this.imageManager = imageManager;
    }

    /**
     * The drawable comes only from the renderer, with null passed as its third argument. No
     * network image is loaded on this path.
     */
    public Drawable loadAvatar(int avatarSize, String letter, String avatarId, AvatarShape shapeRenderer) {
        return renderer.createDrawable(letter, avatarId, null, shapeRenderer);
    }

    /**
     * The size value is used as both the width and the height of the loaded image.
     */
    public ImageRequestBuilder requestImage(String avatarUrl, int avatarSize) {
        // The first imageManager.get() resolves the ImageManager. The returned builder is not yet
        // executed, so the caller decides where and when the image loads.
        return imageManager.get().load(avatarUrl).width(avatarSize).height(avatarSize);
    }
}
