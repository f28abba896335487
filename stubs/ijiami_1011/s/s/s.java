// Stand-in for the string hiding library: it decodes nothing and gives the bytes back as text.
package ijiami_1011.s.s;

import java.nio.charset.StandardCharsets;

public class s {
    public static String d(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
