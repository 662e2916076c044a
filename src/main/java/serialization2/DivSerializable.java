/*
 * Interface with no members of its own; it only extends the named serialization type.
 */
package serialization2;

public interface DivSerializable extends com.yandex.div.serialization.f_2 {
}
