/*
 * Single-method cancel interface. Its nested Defaults singleton, reachable as
 * CancelListener.Holder, supplies one shared listener whose cancel does nothing.
 */
package evsanix.bridge;

public interface CancelListener {
    Defaults Holder = Defaults.instance;

	void cancel();

	public static final class Defaults {
		static final Defaults instance;
		private static final CancelListener noOpListener;

		private Defaults() {

		}

		private static final void noOp() {

		}

		public final CancelListener getNoOpListener() {
			return noOpListener;
		}

		static {
			instance = new Defaults();
			noOpListener = () -> {
                Defaults.noOp();
            };
		}
	}
}
