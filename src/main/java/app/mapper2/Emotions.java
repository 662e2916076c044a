/*
 * Holds a fixed catalogue of fifteen EmotionModel entries, each built from a name, an escaped
 * character string, a number, a flag and an asset path. A singleton exposes them as a map keyed by
 * name. The static initializer builds the list first and then indexes it, so the map is complete
 * as soon as the class is loaded.
 */
package app.mapper2;

import com.lanvivan.core.data.remote.model.EmotionModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class Emotions {
    /**
     * Set in the static initializer; the private constructor keeps this the only instance.
     */
    public static final Emotions INSTANCE;
    private static final List emotionModels;
    private static final Map emotionsByName;

    private Emotions() {
    }

    static {
        Emotions emotions = new Emotions();
        INSTANCE = emotions;
        // Only the first two entries, thumbsup and thumbsdown, pass true as the fourth argument;
        // every other entry passes false.
        emotionModels = CollectionsKt.listOf((Object[])new EmotionModel[]{new EmotionModel("thumbsup", "\ud83d\udc4d", 16707018, true, "https://assets.example/s3-assets/emotions/thumbsup.png"), new EmotionModel("thumbsdown", "\ud83d\udc4e", 15396588, true, "https://assets.example/s3-assets/emotions/thumbsdown.png"), new EmotionModel("droplet", "\ud83d\udca7", 15004667, false, "https://assets.example/s3-assets/emotions/droplet.png"), new EmotionModel("panda_face", "\ud83d\udc3c", 14873067, false, "https://assets.example/s3-assets/emotions/panda_face.png"), new EmotionModel("zzz", "\ud83d\udca4", 14871284, false, "https://assets.example/s3-assets/emotions/zzz.png"), new EmotionModel("shit", "\ud83d\udca9", 15459025, false, "https://assets.example/s3-assets/emotions/shit.png"), new EmotionModel("skull", "\ud83d\udc80", 15395562, false, "https://assets.example/s3-assets/emotions/skull.png"), new EmotionModel("see_no_evil", "\ud83d\ude48", 15262687, false, "https://assets.example/s3-assets/emotions/see_no_evil.png"), new EmotionModel("crystal_ball", "\ud83d\udd2e", 15394803, false, "https://assets.example/s3-assets/emotions/crystal_ball.png"), new EmotionModel("bulb", "\ud83d\udca1", 16116189, false, "https://assets.example/s3-assets/emotions/bulb.png"), new EmotionModel("dart", "\ud83c\udfaf", 14678009, false, "https://assets.example/s3-assets/emotions/dart.png"), new EmotionModel("revolving_hearts", "\ud83d\udc9e", 16574452, false, "https://assets.example/s3-assets/emotions/revolving_hearts.png"), new EmotionModel("palm_tree", "\ud83c\udf34", 14414292, false, "https://assets.example/s3-assets/emotions/palm_tree.png"), new EmotionModel("rocket", "\ud83d\ude80", 16507618, false, "https://assets.example/s3-assets/emotions/rocket.png"), new EmotionModel("smile", "\ud83d\ude04", 16576955, false, "https://assets.example/s3-assets/emotions/smile.png")});
        Iterable models = emotionModels;
        // Initial capacity is derived from the list size of 15 and kept at no less than 16, so all
        // entries fit without the table growing.
        Map<String, Object> linkedHashMap = new LinkedHashMap<String, Object>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(models, 10)), 16));
        // LinkedHashMap keeps the list order. A repeated name would replace the earlier entry,
        // though every name here is distinct.
        for (Object model : models) {
            linkedHashMap.put(((EmotionModel)model).getName(), model);
        }
        emotionsByName = linkedHashMap;
    }

    /**
     * Hands out the same map instance on every call, not a copy.
     */
    public final Map getEmotionsByName() {
        return emotionsByName;
    }
}
