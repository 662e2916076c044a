/*
 * Translates a Coil DataSource into the matching Div BitmapSource through a public entry that
 * forwards to a private switch.
 */
package image.coil;

import coil.decode.DataSource;

import com.yandex.div.core.images.BitmapSource;

import kotlin.NoWhenBranchMatchedException;

public abstract class BitmapSourceMapper {
    public static final BitmapSource toBitmapSource(DataSource dataSource) {
        return mapSource(dataSource);
    }

    private static final BitmapSource mapSource(DataSource source) {
        switch (source) {
            case MEMORY:
                return BitmapSource.MEMORY;
            case DISK:
                return BitmapSource.DISK;
            case NETWORK:
                return BitmapSource.NETWORK;
            // Both memory variants collapse to BitmapSource.MEMORY, so callers cannot tell a
            // memory-cache hit from a plain memory source.
            case MEMORY_CACHE:
                return BitmapSource.MEMORY;
            default:
                // Any constant not listed throws instead of returning null.
                throw new NoWhenBranchMatchedException();
        }
    }
}
