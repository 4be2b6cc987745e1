/*
 * Names the US-ASCII charset once for codec code to share.
 */
package lib.shared.encoding.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConstants {
    public static final Charset ASCII_CHARSET = StandardCharsets.US_ASCII;
}
