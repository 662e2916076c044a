package app.div;

import com.yandex.div.core.j_2;

public interface DivFactory {
    /**
     * Each call returns a builder from the div library.
     */
    j_2.b_2 create();
}
