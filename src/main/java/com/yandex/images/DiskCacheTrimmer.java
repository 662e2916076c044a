package com.yandex.images;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps a disk cache directory under its size limit: once the files exceed maxBytes, the least
 * recently used ones (oldest modification time) are deleted until they take at most
 * maxBytes * keepFraction.
 */
final class DiskCacheTrimmer {

    private DiskCacheTrimmer() {
    }

    static void trim(File dir, long maxBytes, float keepFraction) {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) return;
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxBytes) return;
        long target = (long) (maxBytes * keepFraction);
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= target) break;
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }
}
