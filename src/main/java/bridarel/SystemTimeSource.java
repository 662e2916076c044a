package bridarel;

import com.yandex.xplat.common.I_2;
import com.yandex.xplat.common.j1_2;

/**
 * Reads the time on every call, with no caching between calls.
 */
public class SystemTimeSource implements TimeProvider {
    @Override // bridarel.TimeProvider
    public long getTimeMillis() {
        return I_2.h(j1_2.b.a());
    }
}
