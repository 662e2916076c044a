package emoji;

/**
 * The emoji of the "places" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiPlaces {
    static final String[] sequences = {
            "\uD83D\uDE97",
            "\uD83D\uDE95",
            "\uD83D\uDE8C",
            "\uD83D\uDEB2",
            "\u2708\uFE0F",
            "\uD83D\uDE80",
            "\uD83C\uDFE0",
            "\uD83C\uDFE2",
            "\uD83C\uDFD6\uFE0F",
            "\uD83D\uDDFD"
    };

    static final String[] keywords = {
            "car automobile",
            "taxi",
            "bus",
            "bicycle bike",
            "airplane plane flight",
            "rocket",
            "house home",
            "office building",
            "beach with umbrella",
            "statue of liberty"
    };

    private EmojiPlaces() {
    }
}
