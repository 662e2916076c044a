/*
 * Supplies the fixed string that ImageCacheImpl uses as the authority of its content URIs.
 */
package com.yandex.images;

public class DefaultAuthorityProvider implements ImageCacheConfig {
    @Override
    public String getDiskCacheDir() {
        return "com.yandex.images";
    }
}
