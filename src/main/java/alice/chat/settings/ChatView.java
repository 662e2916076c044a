/*
 * Defines a chat screen contract: open and close callbacks, inbound commands and events, and a
 * read-only snapshot of settings. Commands and settings are immutable value types whose equality
 * is based on their fields, so two instances built from the same booleans compare equal and hash
 * alike. SilentMode is the only command type declared here, and ChatEvent has no members, so any
 * type may implement it.
 */
package alice.chat.settings;

public interface ChatView {
    void onOpen();

    void onClose();

    void handleCommand(ChatCommand command);

    void handleEvent(ChatEvent event);

    ChatSettings getSettings();

    public interface ChatCommand {
        public static final class SilentMode implements ChatCommand {
            private final boolean enabled;

            public SilentMode(boolean enabled) {
                this.enabled = enabled;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SilentMode)) {
                    return false;
                } else {
                    ChatCommand.SilentMode command = (ChatCommand.SilentMode) other;
                    // Equality rests on the single flag, which matches hashCode, so
                    // SilentMode(true) equals any other SilentMode(true).
                    return this.enabled == command.enabled;
                }
            }

            public int hashCode() {
                return Boolean.hashCode(this.enabled);
            }

            public String toString() {
                return "SilentMode(enabled=" + this.enabled + ")";
            }
        }
    }

    public interface ChatEvent {
    }

    public static final class ChatSettings {
        private final boolean silentModeEnabled;
        private final boolean hapticEnabled;

        public ChatSettings(boolean silentModeEnabled, boolean hapticEnabled) {
            this.silentModeEnabled = silentModeEnabled;
            this.hapticEnabled = hapticEnabled;
        }

        public final boolean isHapticEnabled() {
            return this.hapticEnabled;
        }

        public final boolean isSilentModeEnabled() {
            return this.silentModeEnabled;
        }

        public String toString() {
            return "AliceChatSettings(isSilentModeEnabled=" + this.silentModeEnabled + ", isHapticEnabled=" + this.hapticEnabled + ")";
        }

        public int hashCode() {
            int result = Boolean.hashCode(this.silentModeEnabled);
            // Combines both flags with the 31 multiplier, so their order matters. Boolean.hashCode
            // gives 1231 for true and 1237 for false, so (true, false) yields 1231*31+1237 =
            // 39398, while (false, true) yields 1237*31+1231 = 39578.
            return result * 31 + Boolean.hashCode(this.hapticEnabled);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChatSettings)) {
                return false;
            } else {
                ChatSettings settings = (ChatSettings) other;
                // Silent mode is compared first, and hapticEnabled decides the result only when
                // the silent mode flags match.
                if (this.silentModeEnabled != settings.silentModeEnabled) {
                    return false;
                } else {
                    return this.hapticEnabled == settings.hapticEnabled;
                }
            }
        }
    }
}
