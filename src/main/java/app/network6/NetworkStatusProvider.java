/*
 * Declares a source of network availability: synchronous checks for cellular and Wi-Fi, plus a
 * Flowable of Status snapshots that hold both flags together.
 */
package app.network6;

import io.reactivex.Flowable;

public interface NetworkStatusProvider {

    boolean isCellularAvailable();
    boolean isWifiAvailable();

    Flowable<Status> observeStatus();

    /**
     * Immutable snapshot of both flags; equals and hashCode use both fields, so two snapshots with
     * the same pair of flags compare equal.
     */
    final class Status {
        private final boolean isCellularAvailable;
        private final boolean isWifiAvailable;

        public Status(boolean isCellularAvailable, boolean isWifiAvailable) {
            this.isCellularAvailable = isCellularAvailable;
            this.isWifiAvailable = isWifiAvailable;
        }

        /**
         * True when at least one link is up: (true, false) and (false, true) give true, and only
         * (false, false) gives false.
         */
        public final boolean isAvailable() {
            return isCellularAvailable || isWifiAvailable;
        }

        public final boolean isWifiAvailable() {
            return isWifiAvailable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Status)) return false;

            Status status = (Status) o;

            if (isCellularAvailable != status.isCellularAvailable) return false;
            return isWifiAvailable == status.isWifiAvailable;
        }

        @Override
        public int hashCode() {
            int result = Boolean.hashCode(isCellularAvailable);
            // Standard 31-multiplier combination; e.g. cellular on and Wi-Fi off gives 31 * 1231 +
            // 1237 = 39398.
            result = 31 * result + Boolean.hashCode(isWifiAvailable);
            return result;
        }

        @Override
        public String toString() {
            return "Status(isCellularAvailable=" + isCellularAvailable + ", isWifiAvailable=" + isWifiAvailable + ")";
        }
    }
}
