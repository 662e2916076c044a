/*
 * Contract for writing longs, chars, strings and names, one value per call.
 */
package app.collections2;

public interface TextWriter {
    public void writeLong(long value);
    public void writeChar(char value);
    public void writeString(String value);
    public void writeName(String name);
}
