/*
 * Writes a file through a temporary sibling. openAtomicOutput creates the temp file in the
 * target's directory and returns a stream that forwards every write to it. Only close moves the
 * data into place: it flushes, syncs to disk and then renames the temp file over the target.
 * Nothing reaches the target name until close runs.
 */
package io.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AtomicFileOutput {

    private static class AtomicFileStream extends OutputStream {
        private final File targetFile;
        private final File tempFile;
        private final FileOutputStream tempStream;

        private AtomicFileStream(File targetFile, File tempFile, FileOutputStream tempStream) {
            this.targetFile = targetFile;
            this.tempFile = tempFile;
            this.tempStream = tempStream;
        }

        @Override
        public void write(byte[] bytes) throws IOException {
            this.tempStream.write(bytes);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            this.tempStream.write(bytes, offset, length);
        }

        @Override
        public void write(int i) throws IOException {
            this.tempStream.write(i);
        }

        @Override
        public void close() throws IOException {
            // Flush and sync come before the rename so the bytes are on disk before they appear
            // under the target name.
            this.tempStream.flush();
            this.tempStream.getFD().sync();
            this.tempStream.close();
            // A failed rename surfaces as IOException, and the temp file remains until JVM exit.
            if (!this.tempFile.renameTo(this.targetFile)) {
                throw new IOException("File writing can't be synchronized");
            }
        }
    }

    private AtomicFileOutput() {
    }

    public static OutputStream openAtomicOutput(File file) throws IOException {
        String parent = file.getParent();
        // getParent returns null for a bare relative name such as "out.txt", which has no
        // directory to put the temp file in.
        if (parent == null) {
            throw new IOException("Can't get directory to write to");
        }
        // The temp file sits in the same directory so the later rename stays within one file
        // system.
        File createTempFile = File.createTempFile(".atomic_", ".tmp", new File(parent));
        createTempFile.deleteOnExit();
        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
        return new AtomicFileStream(file, createTempFile, fileOutputStream);
    }
}
