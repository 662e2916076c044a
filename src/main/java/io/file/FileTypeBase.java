/*
 * Empty abstract base type with no members or behavior.
 */
package io.file;

public abstract class FileTypeBase {
}
