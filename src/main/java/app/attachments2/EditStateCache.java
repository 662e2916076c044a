/*
 * Process-wide map from each file to its edit state, reached through getInstance, which creates
 * the single cache lazily under the class lock.
 */
package app.attachments2;

import com.yandex.attachments.base.FileInfo;

import java.util.HashMap;

/**
 * Holds edit states per file. States equal to the default are not stored.
 */
public class EditStateCache {
    private static volatile EditStateCache instance;
    private final HashMap<FileInfo, EditState> states = new HashMap<>();

    /**
     * A state counts as default when its range spans 0 to file.duration, it is muted, has no items
     * and has null bounds. Padding and margins are not compared.
     */
    private static boolean isDefault(FileInfo file, EditState values) {
        return values.start == 0L && values.end == file.duration && values.muted && values.items.isEmpty() && values.bounds == null;
    }

    public static synchronized EditStateCache getInstance() {
        if (instance == null) {
            instance = new EditStateCache();
        }
        return instance;
    }

    public void clear() {
        states.clear();
    }

    public EditState get(FileInfo file) {
        return states.get(file);
    }

    /**
     * Storing null also removes the entry. After either kind of removal get returns null, which
     * the EditState factories treat as the default state.
     */
    public void put(FileInfo file, EditState values) {
        if (values == null || isDefault(file, values)) {
            states.remove(file);
        } else {
            states.put(file, values);
        }
    }
}
