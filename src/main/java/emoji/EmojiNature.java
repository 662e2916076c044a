package emoji;

/**
 * The emoji of the "nature" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiNature {
    static final String[] sequences = {
            "\uD83D\uDC36",
            "\uD83D\uDC31",
            "\uD83D\uDC3B",
            "\uD83E\uDD8A",
            "\uD83D\uDC38",
            "\uD83D\uDC26",
            "\uD83C\uDF32",
            "\uD83C\uDF38",
            "\uD83C\uDF39",
            "\u2600\uFE0F",
            "\uD83C\uDF19",
            "\u2B50",
            "\uD83D\uDD25",
            "\uD83C\uDF08"
    };

    static final String[] keywords = {
            "dog face puppy",
            "cat face kitten",
            "bear",
            "fox",
            "frog",
            "bird",
            "evergreen tree",
            "cherry blossom flower",
            "rose flower",
            "sun sunny",
            "crescent moon night",
            "star",
            "fire hot",
            "rainbow"
    };

    private EmojiNature() {
    }
}
