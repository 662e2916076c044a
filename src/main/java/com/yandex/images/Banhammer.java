/*
 * Contract for remembering banned image URLs; init supplies a Handler, and NO_OP never bans and
 * never reports anything banned.
 */
package com.yandex.images;

import android.os.Handler;

interface Banhammer {

    boolean isBanned(String url);
    void ban(String url);
    void init(Handler handler);

    Banhammer NO_OP = new Banhammer() {
        @Override
        public boolean isBanned(String url) {
            return false;
        }

        @Override
        public void ban(String url) {}

        @Override
        public void init(Handler handler) {}
    };
}
