package emoji;

/**
 * The emoji of the "food" category of {@link EmojiCategories}, in the order the panel shows them:
 * {@link #sequences} holds each emoji and {@link #keywords} at the same index its space-separated words.
 */
final class EmojiFood {
    static final String[] sequences = {
            "\uD83C\uDF4F",
            "\uD83C\uDF4C",
            "\uD83C\uDF53",
            "\uD83C\uDF55",
            "\uD83C\uDF54",
            "\uD83C\uDF5F",
            "\uD83C\uDF70",
            "\uD83C\uDF6B",
            "\u2615",
            "\uD83C\uDF7A",
            "\uD83C\uDF77"
    };

    static final String[] keywords = {
            "green apple fruit",
            "banana fruit",
            "strawberry fruit",
            "pizza",
            "hamburger burger",
            "french fries",
            "cake dessert",
            "chocolate bar",
            "hot beverage coffee tea",
            "beer mug",
            "wine glass"
    };

    private EmojiFood() {
    }
}
