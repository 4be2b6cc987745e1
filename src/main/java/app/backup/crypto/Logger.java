/*
 * Callback contract for reporting an outcome as a success flag, a message and an integer code.
 */
package app.backup.crypto;

public interface Logger {
    public static final Companion Default = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    void log(boolean success, String message, int code);
}
