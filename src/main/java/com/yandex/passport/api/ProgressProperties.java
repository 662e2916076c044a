package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Properties of progress view to show it in UI.
 */
public interface ProgressProperties {
    @Nullable
    ProgressAnimation getAnimation();

    @Nullable
    ProgressSize getSize();

    @Nullable
    ProgressBackground getBackground();

    /**
     * Primitive flag, so it always carries a value even when unset.
     */
    boolean isFullscreen();

    /**
     * ProgressProperties builder.
     */
    interface ProgressPropertiesBuilder extends ProgressProperties {
        void setAnimation(@Nullable ProgressAnimation animation);

        void setSize(@Nullable ProgressSize size);

        void setBackground(@Nullable ProgressBackground background);

        void setFullscreen(boolean fullscreen);

        /**
         * Copier for progress properties.
         */
        abstract class ProgressPropertiesCopier {

            /**
             * Copies properties from a properties instance into a builder.
             * <p>
             * Leaves the builder unchanged when {@code from} is null.
             */
            @NonNull
            public static ProgressPropertiesBuilder copyFrom(@NonNull ProgressPropertiesBuilder to,
                                                              @Nullable ProgressProperties from) {
                // With a null source nothing is touched, so values already set on the builder
                // survive.
                if (from != null) {
                    to.setAnimation(from.getAnimation());
                    to.setSize(from.getSize());
                    to.setBackground(from.getBackground());
                    // All four values are copied even when null, so null values in the source
                    // overwrite the builder's.
                    to.setFullscreen(from.isFullscreen());
                }
                // Returns the same builder that was passed in, which allows chaining.
                return to;
            }
        }
    }
}
