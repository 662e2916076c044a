package emoji;

/**
 * The emoji of the "flags" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiFlags {
    static final String[] sequences = {
            "\uD83C\uDFC1",
            "\uD83D\uDEA9",
            "\uD83C\uDFF3\uFE0F",
            "\uD83C\uDFF4",
            "\uD83C\uDDFA\uD83C\uDDF3",
            "\uD83C\uDDEA\uD83C\uDDFA"
    };

    static final String[] keywords = {
            "chequered flag finish",
            "triangular flag",
            "white flag",
            "black flag",
            "flag united nations",
            "flag european union"
    };

    private EmojiFlags() {
    }
}
