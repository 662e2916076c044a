package emoji;

/**
 * The emoji of the "symbols" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiSymbols {
    static final String[] sequences = {
            "\u2764\uFE0F",
            "\uD83D\uDC94",
            "\u2705",
            "\u274C",
            "\u2753",
            "\u2757",
            "\uD83D\uDCAF",
            "\u2795",
            "\u2796",
            "\uD83D\uDD14"
    };

    static final String[] keywords = {
            "red heart love",
            "broken heart",
            "check mark button yes",
            "cross mark no",
            "question mark",
            "exclamation mark",
            "hundred points",
            "plus",
            "minus",
            "bell notification"
    };

    private EmojiSymbols() {
    }
}
