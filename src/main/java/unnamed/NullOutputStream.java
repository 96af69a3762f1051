/*
 * An OutputStream that discards every byte written and keeps only argument checks. Array writes
 * reject a null array, and the ranged write also hands off, off + len and the array length to
 * ChainSolver.checkPositionIndexes.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(byte[] b) {
        // getClass is called only so that a null array throws NullPointerException.
        b.getClass();
    }

    /**
     * Single bytes are dropped with no check at all.
     */
    @Override
    public final void write(int b) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        b.getClass();
        ChainSolver.checkPositionIndexes(off, off + len, b.length);
    }
}
