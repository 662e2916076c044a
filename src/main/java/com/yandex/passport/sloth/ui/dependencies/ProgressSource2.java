package com.yandex.passport.sloth.ui.dependencies;

/**
 * Written from its callers (the hosts' layout settings, which all hand the sloth's own style):
 * where the sloth screen's progress takes its look from.
 */
public interface ProgressSource2 {

    /**
     * The progress styled by the sloth screen itself.
     */
    final class SlothStyleHolder implements ProgressSource2 {

        public static final SlothStyleHolder INSTANCE = new SlothStyleHolder();

        private SlothStyleHolder() {
        }
    }

    /**
     * The progress shown as the host's Lottie animation (its resource id).
     */
    final class LottieProgressSource implements ProgressSource2 {
        private final int animationResId;

        public LottieProgressSource(int animationResId) {
            this.animationResId = animationResId;
        }

        public int getAnimationResId() {
            return animationResId;
        }
    }
}
