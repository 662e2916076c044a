/*
 * Watches a trigger directory for newly created files. For each one it reads the same-named file
 * from the crash directory and passes its non-empty contents to a CrashFileListener. startWatching
 * first creates the trigger directory if needed, then handles crash files already present. The
 * crash file and its trigger are both deleted once handled, whether or not a report was read.
 */
package com.yandex.metrica.rtm.service;

import android.os.FileObserver;
import android.text.TextUtils;

import fileutils.FileContentReader;

import java.io.File;

public class CrashFileWatcher extends FileObserver {
    private static final String TAG = "[CrashFileWatcher]";
    private final File crashDirectory;
    private final File crashTriggerDirectory;
    private final CrashFileListener crashFileListener;


    public CrashFileWatcher(File crashDirectory, File crashTriggerDirectory, CrashFileListener listener) {
        super(crashTriggerDirectory.getAbsolutePath(), FileObserver.CREATE);
        this.crashDirectory = crashDirectory;
        this.crashTriggerDirectory = crashTriggerDirectory;
        this.crashFileListener = listener;
    }

    @Override
    public synchronized void onEvent(int event, String path) {
        if (event == FileObserver.CREATE && !TextUtils.isEmpty(path)) {
            File trigger = new File(crashTriggerDirectory, path);
            // Only the trigger's name is used, and the report is read from the crash directory
            // under that name; for example, trigger "a.txt" maps to crashDirectory/a.txt.
            File file = new File(crashDirectory, trigger.getName());
            processCrashFile(file, trigger);
        }
    }

    @Override
    public synchronized void startWatching() {
        prepareCrashFolder(crashTriggerDirectory);
        File[] files = crashDirectory.listFiles();
        super.startWatching();
        if (files != null) {
            for (File f : files) {
                processCrashFile(f, new File(crashTriggerDirectory, f.getName()));
            }
        }
    }

    private synchronized void processCrashFile(File file, File source) {
        if (file.exists()) {
            String report = FileContentReader.read(file);
            if (!TextUtils.isEmpty(report)) {
                crashFileListener.onNewCrash(report);
            }
        }
        deleteFiles(file, source);

    }

    private void deleteFiles(File file,  File source) {
        file.delete();
        source.delete();
    }

    private void prepareCrashFolder(File folder) {
        // If the path exists but is not a directory, it is deleted and recreated as one. An
        // existing directory is left alone.
        if (!folder.exists() || (!folder.isDirectory() && folder.delete())) {
            folder.mkdirs();
        }
    }
}
