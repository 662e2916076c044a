/*
 * Declares a logger that reports whether it is enabled and takes a tag with a throwable;
 * NoOpLogger is a shared single instance that reports disabled and drops every call.
 */
package app.log2;

public interface Logger2 {
    boolean isEnabled();

    void log(String tag, Throwable thr);

    final class NoOpLogger implements Logger2 {
        public static final NoOpLogger instance = new NoOpLogger();

        private NoOpLogger() {
        }

        @Override // app.log2.Logger2
        public boolean isEnabled() {
            return false;
        }

        @Override // app.log2.Logger2
        public void log(String tag, Throwable thr) {
        }
    }
}
