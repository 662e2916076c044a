/*
 * Holds four parallel tables for eight emoji categories, where one index selects the same category
 * in each: icon drawable, title string, keyword list and sequence list.
 */
package emoji;

import com.yandex.messaging.AppResources;

public class EmojiCategories {
    public static final int[] categoryIcons;
    public static final int[] categoryTitles;
    /**
     * Categories run people, nature, food, sports, places, objects, symbols, flags; index 2, for
     * example, gives EmojiFood.keywords here and the food icon and title below.
     */
    public static final String[][] emojiKeywords = {EmojiPeople.keywords, EmojiNature.keywords, EmojiFood.keywords, EmojiSports.keywords, EmojiPlaces.keywords, EmojiObjects.keywords, EmojiSymbols.keywords, EmojiFlags.keywords};
    public static final String[][] emojiSequences = {EmojiPeople.sequences, EmojiNature.sequences, EmojiFood.sequences, EmojiSports.sequences, EmojiPlaces.sequences, EmojiObjects.sequences, EmojiSymbols.sequences, EmojiFlags.sequences};

    static {
        // Any reordering must be repeated in all four arrays, or icons, titles and emoji lists
        // would point at different categories.
        int[] icons = {AppResources.drawable.msg_emoji_category_people, AppResources.drawable.msg_emoji_category_nature, AppResources.drawable.msg_emoji_category_food, AppResources.drawable.msg_emoji_category_sports, AppResources.drawable.msg_emoji_category_places, AppResources.drawable.msg_emoji_category_objects, AppResources.drawable.msg_emoji_category_symbols, AppResources.drawable.msg_emoji_category_flags};
        categoryIcons = icons;
        categoryTitles = new int[]{AppResources.string.emoji_category_people, AppResources.string.emoji_category_nature, AppResources.string.emoji_category_food, AppResources.string.emoji_category_sports, AppResources.string.emoji_category_places, AppResources.string.emoji_category_objects, AppResources.string.emoji_category_symbols, AppResources.string.emoji_category_flags};
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private EmojiCategories() {
    }
}
