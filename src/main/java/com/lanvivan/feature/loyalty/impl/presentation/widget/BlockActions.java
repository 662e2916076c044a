package com.lanvivan.feature.loyalty.impl.presentation.widget;

/**
 * Lifecycle callbacks for a block; holder.getActions() supplies a shared instance whose methods do
 * nothing.
 */
public interface BlockActions {
    BlockActions.BlockActionsHolder holder = BlockActions.BlockActionsHolder.INSTANCE;

    void onAttach();

    void onDetach();

    void onShow();

    void onHide();

    void onReset();

    /**
     * Holds the one shared no-op BlockActions, created in the static block below.
     */
    final class BlockActionsHolder {
        static final BlockActions.BlockActionsHolder INSTANCE = new BlockActions.BlockActionsHolder();
        private static final BlockActions noOpActions;

        private BlockActionsHolder() {
        }

        public final BlockActions getActions() {
            return noOpActions;
        }

        static {
            // Each callback forwards to BlockActionsDispatch, whose methods have empty bodies, so
            // this instance has no effect.
            noOpActions = new BlockActions() {
                @Override
                public void onAttach() {
                    BlockActions.BlockActionsDispatch.dispatchAttach(this);
                }

                @Override
                public void onDetach() {
                    BlockActions.BlockActionsDispatch.dispatchDetach(this);
                }

                @Override
                public void onShow() {
                    BlockActions.BlockActionsDispatch.dispatchShow(this);
                }

                @Override
                public void onHide() {
                    BlockActions.BlockActionsDispatch.dispatchHide(this);
                }

                @Override
                public void onReset() {
                    BlockActions.BlockActionsDispatch.dispatchReset(this);
                }
            };
        }
    }

    /**
     * Default bodies for the interface callbacks; each ignores its argument and returns at once.
     */
    abstract class BlockActionsDispatch {
        public static void dispatchAttach(BlockActions $this) {
        }

        public static void dispatchDetach(BlockActions $this) {
        }

        public static void dispatchShow(BlockActions $this) {
        }

        public static void dispatchHide(BlockActions $this) {
        }

        public static void dispatchReset(BlockActions $this) {
        }
    }
}
