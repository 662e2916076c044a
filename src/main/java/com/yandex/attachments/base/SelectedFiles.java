/*
 * A process-wide holder, created lazily by getInstance, of an insertion-ordered set of selected
 * FileInfo deduped by Uri.
 */
package com.yandex.attachments.base;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedFiles {

    private static SelectedFiles instance;

    public static SelectedFiles getInstance() {
        if(instance == null) {
            instance = new SelectedFiles();
        }
        return instance;
    }

    private LinkedHashSet<FileInfo> files;

    public List<FileInfo> getFileList () {
        if (files == null) files = new LinkedHashSet<>();
        // Callers get a snapshot copy here, while getFiles hands out the live set for direct
        // mutation.
        return new ArrayList<>(files);
    }
    public Set<FileInfo> getFiles () {
        if (files == null) files = new LinkedHashSet<>();
        return files;
    }
}
