/*
 * Converts byte arrays to Strings using the ASCII charset from CharsetConstants, returning null
 * for null input instead of throwing.
 */
package lib.shared.encoding.codec.base;

import java.nio.charset.Charset;

import lib.shared.encoding.codec.CharsetConstants;

public class CodecStringUtils {
    private static String newString(byte[] bytes, Charset charset) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, charset);
    }

    public static String toAsciiString(byte[] bytes) {
        return newString(bytes, CharsetConstants.ASCII_CHARSET);
    }
}
