/*
 * Holds one string identifier in a nested class whose private constructor stops anyone from
 * creating an instance.
 */
package com.yandex.quark.file.download;

public final class FileDownloadResources {
    private FileDownloadResources() {
    }

    public static final class string {
        public static final int quark_webchat_file_downloading_title = 2132021536;

        private string() {
        }
    }
}
