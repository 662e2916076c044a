package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * B0, E0, L2, z1, S1, readFully, readShort and readLong declare EOFException, so callers must
 * handle it. The other members declared here declare no checked exception.
 */
public interface g_2 extends M_2, ReadableByteChannel {
    short B0() throws EOFException;

    long E0() throws EOFException;

    Buffer H1();

    String I0(long byteCount);

    boolean I2();

    ByteString L0(long byteCount);

    long L2() throws EOFException;

    byte[] R0();

    void S1(Buffer sink, long byteCount) throws EOFException;

    long T1(byte value, long fromIndex, long toIndex);

    int X2();

    String Y1(long limit);

    long e0(ByteString bytes);

    String e1(Charset charset);

    ByteString g1();

    long h0(ByteString bytes);

    InputStream h3();

    String i0();

    int i3(Options options);

    Buffer j();

    String l1();

    String l2();

    byte[] m2(long byteCount);

    /**
     * Returns a g_2, so the result offers the same reads as this source.
     */
    g_2 peek();

    long r1(K_2 sink);

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount);

    boolean t0(long offset, ByteString bytes);

    void v2(long byteCount);

    long z1() throws EOFException;
}
