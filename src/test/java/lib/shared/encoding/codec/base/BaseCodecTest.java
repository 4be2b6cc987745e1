/*
 * Drives BaseCodec through a small hexadecimal subclass, so that its byte-array encode and decode,
 * length calculation and alphabet check run against a known output. The subclass only writes into
 * the buffer that ensureBufferSize hands it, advancing context.pos. Sizing that buffer and turning
 * it into the returned array are left to the base class.
 */
package lib.shared.encoding.codec.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BaseCodecTest {

    /**
     * Hexadecimal: each byte becomes two characters, written through the buffer engine.
     */
    static class HexCodec extends BaseCodec {
        /**
         * Indexed by a 4-bit value from 0 to 15.
         */
        private static final byte[] DIGITS = "0123456789abcdef".getBytes();

        HexCodec() {
            // The test expects these settings to give two output characters per input byte.
            super(1, 2, 0, 0);
        }

        @Override
        void encode(byte[] input, int inPos, int inAvail, Context context) {
            for (int i = inPos; i < inPos + inAvail; i++) {
                // Room for two characters is requested before each byte is written. With a default
                // size of 4, the 22-character output below cannot fit without the buffer being
                // enlarged.
                byte[] buffer = ensureBufferSize(2, context);
                buffer[context.pos++] = DIGITS[(input[i] >> 4) & 0xf];
                buffer[context.pos++] = DIGITS[input[i] & 0xf];
            }
        }

        @Override
        void decode(byte[] input, int inPos, int inAvail, Context context) {
            // Reads two characters at a time. The bound i + 1 keeps a trailing odd character from
            // being read past the input.
            for (int i = inPos; i + 1 < inPos + inAvail; i += 2) {
                byte[] buffer = ensureBufferSize(1, context);
                // Parsing two hex digits in base 16 yields 0 to 255, and the cast maps values
                // above 127 to negative bytes.
                buffer[context.pos++] = (byte) Integer.parseInt(new String(input, i, 2), 16);
            }
        }

        @Override
        protected boolean isInAlphabet(byte b) {
            return (b >= '0' && b <= '9') || (b >= 'a' && b <= 'f');
        }

        @Override
        protected int getDefaultBufferSize() {
            return 4;
        }
    }

    @Test
    public void encodesAndDecodesThroughItsGrowingBuffer() {
        byte[] data = "backup-2026".getBytes();
        HexCodec codec = new HexCodec();
        byte[] encoded = codec.encode(data);
        assertEquals("6261636b75702d32303236", CodecStringUtils.toAsciiString(encoded));
        assertArrayEquals(data, codec.decode(encoded));
        // The 11 input bytes become 22 characters.
        assertEquals(22, codec.getEncodedLength(data));
        // 'z' is outside the hex alphabet, so only '=' can make this true; the test expects it to
        // be taken as the pad byte.
        assertEquals(true, codec.containsAlphabetOrPad("zz=".getBytes()));
        assertEquals(false, codec.containsAlphabetOrPad("zz".getBytes()));
        assertNull(CodecStringUtils.toAsciiString(null));
    }
}
