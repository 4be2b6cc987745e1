/*
 * Provides the shared machinery for block-based binary-to-text codecs. Subclasses supply the
 * streaming encode and decode steps and the alphabet check, while this class drives them and
 * manages their output buffer. The one-shot encode and decode call the subclass step once with the
 * whole input, then again with inAvail -1 to mark the end. They then drain the buffer into an
 * array of the exact size through readResults. All per-call state lives in a new Context, so
 * separate calls do not share buffers or positions.
 */
package lib.shared.encoding.codec.base;

import java.util.Arrays;

public abstract class BaseCodec {
    private final int lineSeparatorLength;

    private final int encodedBlockSize;
    protected final int lineLength;
    protected final byte pad;

    @Deprecated
    protected final byte PAD_DEFAULT;

    private final int unencodedBlockSize;

    static class Context {
        int ibitWorkArea;
        long lbitWorkArea;
        byte[] buffer;
        int pos;
        int readPos;
        boolean eof;
        int currentLinePos;
        int modulus;

        Context() {
        }

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    new Object[]{Context.class.getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), Integer.valueOf(this.readPos)});
        }
    }

    /**
     * Counts bytes written but not yet read; it is 0 before the first allocation and after
     * readResults has drained and released the buffer.
     */
    int available(Context context) {
        if (context.buffer != null) {
            return context.pos - context.readPos;
        }
        return 0;
    }

    public byte[] decode(byte[] pArray) {
        // A null or empty input is returned as the same reference, not as a copy.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        Context context = new Context();
        decode(pArray, 0, pArray.length, context);
        // inAvail -1 signals end of input so the subclass can flush a trailing partial block.
        decode(pArray, 0, -1, context);
        // With a fresh Context readPos is still 0, so pos is the full decoded length.
        byte[] result = new byte[context.pos];
        readResults(result, 0, result.length, context);
        return result;
    }

    abstract void decode(byte[] input, int inPos, int inAvail, Context context);

    /**
     * Keeps the buffer when pos + size fits; otherwise makes one resizeBuffer call, which is
     * either a first 8192-byte allocation or a single doubling.
     */
    protected byte[] ensureBufferSize(int size, Context context) {
        byte[] buffer = context.buffer;
        return (buffer == null || buffer.length < context.pos + size) ? resizeBuffer(context) : buffer;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    // Encoded size of the input, including line separators when lines are wrapped
    public long getEncodedLength(byte[] pArray) {
        // The block count is rounded up: with blocks of 3 in and 4 out, 10 bytes give (10 + 2) / 3
        // = 4 blocks, so 16 bytes.
        int length = pArray.length;
        int blockSize = this.unencodedBlockSize;
        long encodedLength = ((long) this.encodedBlockSize) * (long) (((length + blockSize) - 1) / blockSize);
        int lineLen = this.lineLength;
        // Separators are counted as the rounded-up number of lines; for example, 160 encoded bytes
        // with lineLength 76 and a 2-byte separator give 3 lines, so 166.
        return lineLen > 0 ? encodedLength + (((((long) lineLen) + encodedLength) - 1) / ((long) lineLen)) * ((long) this.lineSeparatorLength) : encodedLength;
    }

    protected abstract boolean isInAlphabet(byte b);

    /**
     * Copies at most bAvail bytes and returns how many were copied; it returns -1 only when no
     * buffer is held and eof is set, otherwise 0.
     */
    int readResults(byte[] b, int bPos, int bAvail, Context context) {
        if (context.buffer != null) {
            int min = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, min);
            context.readPos += min;
            if (context.readPos >= context.pos) {
                // Releasing the drained buffer makes available report 0 and lets the next
                // resizeBuffer start fresh at position 0.
                context.buffer = null;
            }
            return min;
        } else if (context.eof) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * The first allocation also resets pos and readPos, and a later doubling keeps both the
     * content and the positions.
     */
    private byte[] resizeBuffer(Context context) {
        byte[] buffer = context.buffer;
        if (buffer == null) {
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            byte[] resized = new byte[(buffer.length * 2)];
            System.arraycopy(buffer, 0, resized, 0, buffer.length);
            context.buffer = resized;
        }
        return context.buffer;
    }

    protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength, byte pad) {
        this.PAD_DEFAULT = (byte) 61;
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Rounds lineLength down to a whole number of encoded blocks, for example 75 with blocks
        // of 4 becomes 72; wrapping is off (0) unless both lineLength and the separator length are
        // positive.
        this.lineLength = (lineLength > 0 && lineSeparatorLength > 0) ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
        // Defaults pad to the same value, 61, that PAD_DEFAULT holds.
        this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorLength, (byte) 61);
    }

    abstract void encode(byte[] input, int inPos, int inAvail, Context context);

    public byte[] encode(byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        Context context = new Context();
        encode(pArray, 0, pArray.length, context);
        encode(pArray, 0, -1, context);
        byte[] result = new byte[(context.pos - context.readPos)];
        readResults(result, 0, result.length, context);
        return result;
    }

    /**
     * Stops at the first byte that is either the pad or in the alphabet; null and empty arrays
     * give false.
     */
    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        boolean found = false;
        if (arrayOctet == null) {
            return false;
        }
        for (byte b : arrayOctet) {
            if (this.pad == b || isInAlphabet(b)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
