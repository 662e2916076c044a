/*
 * Supplies a new BottomProgressPanelManager on every get() call. The factory itself needs no
 * inputs, so create() returns one shared instance held by the nested Holder.
 */
package app.notifications.chat;

import dagger.internal.Factory;

public final class ImageFactory implements Factory<BottomProgressPanelManager> {
    public static ImageFactory create() {
        return Holder.INSTANCE;
    }

    public static BottomProgressPanelManager provideImages() {
        return new BottomProgressPanelManager();
    }

    @Override
    public BottomProgressPanelManager get() {
        return provideImages();
    }

    private static final class Holder {
        static final ImageFactory INSTANCE = new ImageFactory();
    }
}
