/*
 * Models a load as one of four states: initial, loading, loaded, or an error carrying criticality,
 * a code and a retry count. The three plain states are singletons reached through INSTANCE, while
 * ErrorState is a value class compared field by field, so callers can test states with equals or
 * instanceof.
 */
package loadstate;

public interface LoadState {
    /**
     * Immutable error value: two instances are equal exactly when all three fields match, and
     * hashCode folds the same fields, so equal errors hash alike.
     */
    public static final class ErrorState implements LoadState {
        private final boolean isCriticalError;
        private final int errorCode;
        private final int retriesNumber;

        public ErrorState(boolean isCriticalError, int errorCode, int retriesNumber) {
            this.isCriticalError = isCriticalError;
            this.errorCode = errorCode;
            this.retriesNumber = retriesNumber;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ErrorState)) {
                return false;
            }

            ErrorState other = (ErrorState) o;
            if (this.isCriticalError != other.isCriticalError) {
                return false;
            }

            if (this.errorCode != other.errorCode) {
                return false;
            }

            return this.retriesNumber == other.retriesNumber;
        }

        @Override
        public int hashCode() {
            // Combines the fields as (flag*31 + code)*31 + retries, where Boolean.hashCode gives
            // 1231 for true; for example, (true, 5, 2) gives (38161+5)*31+2 = 1183148.
            return ((Boolean.hashCode(this.isCriticalError) * 31) + Integer.hashCode(this.errorCode)) * 31
                    + Integer.hashCode(this.retriesNumber);
        }

        @Override
        public String toString() {
            // Prints Error rather than ErrorState, matching the short labels the singleton states
            // use.
            return "Error(isCriticalError=" + this.isCriticalError + ", errorCode=" + this.errorCode + ", "
                    + "retriesNumber=" + this.retriesNumber + ")";
        }
    }

    /**
     * Singleton whose equality reduces to an instanceof check; the private constructor leaves
     * INSTANCE as the only instance.
     */
    public static final class InitialState implements LoadState {
        public static final InitialState INSTANCE = new InitialState();

        private InitialState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof InitialState)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals because every InitialState equals every
            // other.
            return -1875884459;
        }

        @Override
        public String toString() {
            return "Initial";
        }
    }

    /**
     * Same singleton pattern as InitialState, with its own fixed hash and the label Loaded.
     */
    public static final class LoadedState implements LoadState {
        public static final LoadedState INSTANCE = new LoadedState();

        private LoadedState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof LoadedState)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 441686740;
        }

        @Override
        public String toString() {
            return "Loaded";
        }
    }

    /**
     * In-progress state, built like the other two plain singletons.
     */
    public static final class LoadingState implements LoadState {
        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof LoadingState)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 807391309;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
