package emoji;

/**
 * The emoji of the "sports" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiSports {
    static final String[] sequences = {
            "\u26BD",
            "\uD83C\uDFC0",
            "\uD83C\uDFBE",
            "\uD83C\uDFD0",
            "\uD83C\uDFD3",
            "\uD83C\uDFC6",
            "\uD83E\uDD47",
            "\uD83C\uDFAE",
            "\uD83C\uDFB2",
            "\uD83C\uDFB8"
    };

    static final String[] keywords = {
            "soccer ball football",
            "basketball",
            "tennis",
            "volleyball",
            "ping pong table tennis",
            "trophy win",
            "first place medal gold",
            "video game",
            "game die dice",
            "guitar music"
    };

    private EmojiSports() {
    }
}
