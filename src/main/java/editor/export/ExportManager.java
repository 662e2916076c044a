/*
 * Runs at most one export at a time on a single background thread and publishes its progress and
 * outcome through two SingleLiveEvent streams. getInstance lazily creates the shared instance.
 * start wraps the caller's items in an ExportTask with a ManagerListener and queues it. The
 * listener forwards batch-wide progress, then clears the recorded task under the manager's lock
 * before posting the result, so start works again once a result has been posted. A cancelled
 * export, or a cancel with nothing running, yields a null result.
 */
package editor.export;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.squareup.moshi.Moshi;
import com.yandex.attachments.base.utils.SingleLiveEvent;
import com.yandex.images.ImageManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExportManager {

    private static volatile ExportManager instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final SingleLiveEvent progressData = new SingleLiveEvent();
    private final SingleLiveEvent resultData = new SingleLiveEvent();
    /**
     * Non-null exactly while an export is pending or running; read and written under this object's
     * monitor in start, cancel and the listener's finish, and volatile for other readers.
     */
    private volatile ExportTask exportTask;

    private ExportManager() {
    }

    static void setTask(ExportManager exportManager, ExportTask exportTask) {
        exportManager.exportTask = exportTask;
    }

    static SingleLiveEvent getResultData(ExportManager exportManager) {
        return exportManager.resultData;
    }

    static SingleLiveEvent getProgressData(ExportManager exportManager) {
        return exportManager.progressData;
    }

    /**
     * The inner block locks the same class monitor the synchronized static method already holds,
     * so creation happens once even with concurrent first calls.
     */
    public static synchronized ExportManager getInstance() {
        ExportManager exportManager;
        synchronized (ExportManager.class) {
            if (instance == null) {
                instance = new ExportManager();
            }
            exportManager = instance;
        }
        return exportManager;
    }

    /**
     * With a running task the null result arrives later through onCancel on the worker thread;
     * with none it is set immediately on the caller's thread.
     */
    public synchronized void cancel() {
        if (exportTask != null) {
            exportTask.cancel();
        } else {
            resultData.setValue(null);
        }
    }

    public LiveData getProgress() {
        return progressData;
    }

    public LiveData getResult() {
        return resultData;
    }

    public synchronized void start(Context context, ImageManager imageManager, Moshi moshi, List list, boolean applyEdits, boolean useCache) {
        // A second start while a task is recorded is rejected rather than queued behind it on the
        // single-thread executor.
        if (exportTask != null) {
            throw new IllegalStateException();
        }
        // The application context is handed on because the task outlives the caller; publicStorage
        // is always true here, so output goes to public media folders unless useCache is set.
        exportTask = new ExportTask(context.getApplicationContext(), imageManager, moshi, list, true, new ManagerListener(), applyEdits, useCache);
        executor.execute(exportTask);
    }

    private class ManagerListener implements ExportTask.ExportListener {
        private void finish(ExportResult exportResult) {
            synchronized (ExportManager.this) {
                // Clearing the task before posting lets an observer that reacts to the result call
                // start again without hitting the IllegalStateException.
                ExportManager.setTask(ExportManager.this, null);
            }
            // postValue is used because finish runs on the executor thread, not the main thread.
            ExportManager.getResultData(ExportManager.this).postValue(exportResult);
        }

        @Override
        public void onProgress(int progress) {
            ExportManager.getProgressData(ExportManager.this).postValue(progress);
        }

        @Override
        public void onComplete(Map map) {
            finish(new ExportResult(map));
        }

        @Override
        public void onCancel() {
            finish(null);
        }
    }
}
