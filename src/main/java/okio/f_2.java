package okio;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

/**
 * Most members return f_2, so calls can chain on the same type.
 */
public interface f_2 extends K_2, WritableByteChannel {
    f_2 C2(int value);

    f_2 G0(long value);

    f_2 L1();

    f_2 U1();

    f_2 W0(int value);

    f_2 X0(int value);

    f_2 a0(int value);

    f_2 b0(long value);

    f_2 d2(String string);

    f_2 f1(long value);

    @Override
    void flush();

    long g2(M_2 source);

    OutputStream g3();

    Buffer j();

    f_2 o1(ByteString byteString);

    f_2 v0(String string, int beginIndex, int endIndex);

    f_2 write(byte[] source, int offset, int byteCount);

    f_2 z0(byte[] source);
}
