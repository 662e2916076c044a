/*
 * Two stateless event markers, each a singleton reached through INSTANCE with a private
 * constructor, so callers pass and compare them without carrying any data. Equality goes by type
 * alone, each hash code is a fixed constant, and toString returns the class name.
 */
package app.ui.shared;

public interface Event {

    final class SearchEvent implements Event {

        public static final SearchEvent INSTANCE = new SearchEvent();

        private SearchEvent() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any SearchEvent counts as equal because the type check alone decides; there are no
            // fields to compare, and the constant hash keeps hashing consistent with that.
            if (!(o instanceof SearchEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 419897610;
        }

        @Override
        public String toString() {
            return "SearchEvent";
        }
    }

    final class UserContactsEvent implements Event {

        public static final UserContactsEvent INSTANCE = new UserContactsEvent();

        private UserContactsEvent() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality is by type only, as for SearchEvent.
            if (!(o instanceof UserContactsEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1798231348;
        }

        @Override
        public String toString() {
            return "UserContactsEvent";
        }
    }
}
