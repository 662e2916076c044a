/*
 * Defines the two state values used while resolving a link, Error and Loading. Each is a singleton
 * whose equals accepts any instance of its own class, whose hashCode is a fixed constant and whose
 * toString is a short label.
 */
package com.yandex.messaging.ui.resolvelink;

public interface ResolveLinkState {

    final class ErrorState implements ResolveLinkState {

        public static final ErrorState INSTANCE = new ErrorState();

        /**
         * The private constructor means INSTANCE is the only instance code outside the class can
         * reach, so the identity check and the instanceof check in equals always give the same
         * answer.
         */
        private ErrorState() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ErrorState;
        }

        @Override
        public int hashCode() {
            return -615082215;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    final class LoadingState implements ResolveLinkState {

        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LoadingState;
        }

        @Override
        public int hashCode() {
            return -867850739;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
