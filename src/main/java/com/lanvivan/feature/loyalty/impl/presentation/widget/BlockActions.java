/*
 * Declares five callbacks for loyalty widget blocks and supplies one shared implementation that
 * ignores them all. That instance is built in BlockActionsHolder's static initializer and reached
 * through the holder field or empty(). Each of its methods passes itself to an empty static method
 * in BlockActionsDispatch, so every call returns with no effect.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget;

public interface BlockActions {
    /**
     * Interface fields are implicitly public static final. Initializing this one loads
     * BlockActionsHolder, whose static block builds the no-op instance before empty() can return
     * it.
     */
    BlockActions.BlockActionsHolder holder = BlockActions.BlockActionsHolder.INSTANCE;

    /** The shared instance whose callbacks do nothing. */
    static BlockActions empty() {
        return holder.getActions();
    }

    void onAchievementsClick();

    void onMarathonClick();

    void onStatisticsClick();

    void onScreenCapture();

    void onGoalClick();

    final class BlockActionsHolder {
        static final BlockActions.BlockActionsHolder INSTANCE = new BlockActions.BlockActionsHolder();
        private static final BlockActions noOpActions;

        private BlockActionsHolder() {
        }

        public final BlockActions getActions() {
            return noOpActions;
        }

        static {
            // The anonymous class keeps no state, so a single instance can be shared by all
            // callers.
            noOpActions = new BlockActions() {
                @Override
                public void onAchievementsClick() {
                    BlockActions.BlockActionsDispatch.dispatchAchievementsClick(this);
                }

                @Override
                public void onMarathonClick() {
                    BlockActions.BlockActionsDispatch.dispatchMarathonClick(this);
                }

                @Override
                public void onStatisticsClick() {
                    BlockActions.BlockActionsDispatch.dispatchStatisticsClick(this);
                }

                @Override
                public void onScreenCapture() {
                    BlockActions.BlockActionsDispatch.dispatchScreenCapture(this);
                }

                @Override
                public void onGoalClick() {
                    BlockActions.BlockActionsDispatch.dispatchGoalClick(this);
                }
            };
        }
    }

    /**
     * Each method ignores its argument and has an empty body.
     */
    abstract class BlockActionsDispatch {
        public static void dispatchAchievementsClick(BlockActions $this) {
        }

        public static void dispatchMarathonClick(BlockActions $this) {
        }

        public static void dispatchStatisticsClick(BlockActions $this) {
        }

        public static void dispatchScreenCapture(BlockActions $this) {
        }

        public static void dispatchGoalClick(BlockActions $this) {
        }
    }
}
