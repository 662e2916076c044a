/*
 * Marker interface for UI button events; SuccessButtonClicked is a stateless singleton event.
 */
package app.ui.events;

public interface ButtonEvent {

    final class SuccessButtonClicked implements ButtonEvent {
        public static final SuccessButtonClicked instance = new SuccessButtonClicked();

        private SuccessButtonClicked() {}

        @Override
        public boolean equals(Object obj) {
            // Equality is by type only, consistent with the constant hashCode, so any
            // SuccessButtonClicked equals the shared instance.
            return obj instanceof SuccessButtonClicked;
        }

        @Override
        public int hashCode() {
            return -1487104448;
        }

        @Override
        public String toString() {
            return "SuccessButtonClicked";
        }
    }

}
