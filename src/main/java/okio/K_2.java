package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface K_2 extends Closeable, Flushable {
    @Override
    void close();
    @Override
    void flush();
    Timeout timeout();
    void write(Buffer source, long byteCount);
}
