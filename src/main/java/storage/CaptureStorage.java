package storage;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Where captured and exported media are written: the app's own external folder of the given
 * {@link android.os.Environment} type (DIRECTORY_PICTURES, DIRECTORY_MOVIES), or a folder of that
 * name in internal storage when external storage is not available.
 */
public final class CaptureStorage {
    private CaptureStorage() {
    }

    @NonNull
    public static File getDirectory(@NonNull Context context, @NonNull String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }

    @NonNull
    public static File getFile(@NonNull Context context, @NonNull String type) {
        return getDirectory(context, type);
    }
}
