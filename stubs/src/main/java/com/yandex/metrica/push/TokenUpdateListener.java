// Stand-in for the maker's push library: told when the push tokens change.
package com.yandex.metrica.push;

import java.util.Map;

public interface TokenUpdateListener {

    void onTokenUpdated(Map<String, String> tokens);
}
