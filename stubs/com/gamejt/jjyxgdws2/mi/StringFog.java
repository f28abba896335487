// Stand-in for the string hiding library: it decodes nothing and gives the bytes back as text.
package com.gamejt.jjyxgdws2.mi;

import java.nio.charset.StandardCharsets;

public class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
