package com.yandex.images;

/** Where a cached lookup may look, as bit flags. */
enum SourcePolicy {
    /** Never go beyond the caches. */
    OFFLINE(1),
    /** Look in memory only. */
    SKIP_DISK_CACHE(2);

    final int index;

    SourcePolicy(int index) {
        this.index = index;
    }

    static boolean isOffline(int flags) {
        return (flags & OFFLINE.index) != 0;
    }

    static boolean skipDiskCache(int flags) {
        return (flags & SKIP_DISK_CACHE.index) != 0;
    }
}
