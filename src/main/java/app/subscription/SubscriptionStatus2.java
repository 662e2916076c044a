/*
 * A three-state subscription status with NoSubscription, HasSubscription and UnknownSubscription.
 * Each state is a final singleton with type-based equality, a fixed hash code and a short
 * toString. The interface declares no members, so callers tell the states apart by type, through
 * instanceof or by calling equals against INSTANCE.
 */
package app.subscription;

/**
 * The subscription status.
 */
public interface SubscriptionStatus2 {

    /**
     * No active subscription.
     */
    final class NoSubscription implements SubscriptionStatus2 {

        /**
         * The sole instance, since the private constructor blocks outside creation.
         */
        public static final NoSubscription INSTANCE = new NoSubscription();

        private NoSubscription() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality rests on the instanceof check, so any NoSubscription object equals any
            // other, not only INSTANCE.
            return obj instanceof NoSubscription;
        }

        @Override
        public int hashCode() {
            // A fixed constant, which agrees with equals because all NoSubscription objects are
            // equal.
            return 929809154;
        }

        @Override
        public String toString() {
            return "NoSubscription";
        }
    }

    /**
     * Active subscription is available.
     */
    final class HasSubscription implements SubscriptionStatus2 {

        public static final HasSubscription INSTANCE = new HasSubscription();

        private HasSubscription() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same type-based rule as NoSubscription, so a HasSubscription never equals the other
            // two states.
            return obj instanceof HasSubscription;
        }

        @Override
        public int hashCode() {
            return -575621165;
        }

        @Override
        public String toString() {
            return "HasSubscription";
        }
    }

    /**
     * Unknown Status.
     */
    final class UnknownSubscription implements SubscriptionStatus2 {

        public static final UnknownSubscription INSTANCE = new UnknownSubscription();

        private UnknownSubscription() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same type-based equality as the other two states.
            return obj instanceof UnknownSubscription;
        }

        @Override
        public int hashCode() {
            return 2065233734;
        }

        @Override
        public String toString() {
            // Prints Unknown rather than the class name, unlike the other two states.
            return "Unknown";
        }
    }
}
