/*
 * Static entry points that each pass their arguments unchanged to one static method on y_2, z_2 or
 * A_2 and return that result. Together they yield Sink and Source values for files, output and
 * input streams and sockets, wrap those as BufferedSink or BufferedSource, and map an l_2 and D_2
 * to another l_2.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class x_2 {
    public static final Sink a(File file) throws FileNotFoundException { return y_2.b(file); }
    public static final Sink b() { return z_2.a(); }
    public static final BufferedSink c(Sink sink) { return z_2.b(sink); }
    public static final BufferedSource d(Source source) { return z_2.c(source); }
    /**
     * Returns y_2.c's boolean verdict on the given AssertionError.
     */
    public static final boolean e(AssertionError error) { return y_2.c(error); }
    public static final l_2 f(l_2 fileSystem, D_2 path) { return A_2.a(fileSystem, path); }

    public static final Sink g(File file, boolean append) { return y_2.d(file, append); }
    public static final Sink h(OutputStream outputStream) { return y_2.e(outputStream); }
    public static final Sink i(Socket socket) throws IOException { return y_2.f(socket); }
    /**
     * Unlike its neighbours this method is not final and passes mask and marker through untouched,
     * so their handling belongs entirely to y_2.g.
     */
    public static Sink j(File file, boolean append, int mask, Object marker) { return y_2.g(file, append, mask, marker); }

    public static final Source k(File file) { return y_2.h(file); }
    public static final Source l(InputStream inputStream) { return y_2.i(inputStream); }
    public static final Source m(Socket socket) throws IOException { return y_2.j(socket); }
}
