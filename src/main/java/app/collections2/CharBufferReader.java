/*
 * Contract for reading chars into the part of buf that starts at offset and spans length.
 */
package app.collections2;

public interface CharBufferReader {

    public int read(char[] buf, int offset, int length);
}
