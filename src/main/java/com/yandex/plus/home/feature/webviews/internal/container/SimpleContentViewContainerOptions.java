/*
 * Immutable options value for a simple content container, holding one slide-animation flag.
 * Equality, hash and text form all derive from that flag alone, so two instances with the same
 * flag are interchangeable in comparisons and as map keys.
 */
package com.yandex.plus.home.feature.webviews.internal.container;

public final class SimpleContentViewContainerOptions implements ContainerOptions {

    private final boolean enableSlideAnimation;

    public SimpleContentViewContainerOptions(boolean enableSlideAnimation) {
        this.enableSlideAnimation = enableSlideAnimation;
    }

    public final boolean getEnableSlideAnimation() {
        return this.enableSlideAnimation;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object instanceof SimpleContentViewContainerOptions) {
                SimpleContentViewContainerOptions other = (SimpleContentViewContainerOptions)object;
                if (this.enableSlideAnimation == other.enableSlideAnimation) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals
        // comparing only the flag.
        return Boolean.hashCode(this.enableSlideAnimation);
    }

    @Override
    public String toString() {
        return "SimpleContentViewContainerOptions(enableSlideAnimation=" + this.enableSlideAnimation + ')';
    }
}
