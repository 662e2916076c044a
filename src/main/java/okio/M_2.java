package okio;

import java.io.Closeable;

public interface M_2 extends Closeable {
    @Override
    void close();
    long read(Buffer sink, long byteCount);
    Timeout timeout();
}
