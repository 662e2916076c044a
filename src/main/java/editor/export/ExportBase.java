/*
 * Empty abstract base class in the export package; it declares no members.
 */
package editor.export;

public abstract class ExportBase {
}
