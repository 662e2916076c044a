/*
 * Accumulates selected files in an insertion-ordered set and publishes a fresh list copy only when
 * the contents change.
 */
package com.yandex.attachments.base;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedFilesLiveData extends MutableLiveData<List<FileInfo>> {

    private final Set<FileInfo> selectedFiles = new LinkedHashSet<>();


    /**
     * Setting a value adds to the selection instead of replacing it, so setting [a] then [b]
     * yields [a, b].
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setValue(List<FileInfo> value) {
        addFiles(value);
    }

    private void dispatchIfChanged() {
        List<FileInfo> list = new ArrayList<>(selectedFiles);
        // Unchanged selections, such as removing an absent file, notify no observers.
        if (!list.equals(getValue())) super.setValue(list);
    }

    public void removeFile(FileInfo file) {
        selectedFiles.remove(file);
        dispatchIfChanged();
    }

    public void addFiles(List<FileInfo> files) {
        selectedFiles.addAll(files);
        dispatchIfChanged();
    }
}
