package io.text;

import java.nio.charset.Charset;

/**
 * The charsets LineReader accepts: its line scan looks for single-byte '\n' and '\r'.
 */
public final class CharsetConstants {
    public static final Charset SUPPORTED_CHARSET = Charset.forName("US-ASCII");

    private CharsetConstants() {
    }
}
