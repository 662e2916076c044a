/*
 * Read accessors for one config value in several types, plus an int source code.
 */
package remoteconfig;

public interface ConfigValue {
    boolean asBoolean();

    double asDouble();

    long asLong();

    String asString();

    int getSource();
}
