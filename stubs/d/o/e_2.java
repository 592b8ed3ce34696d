package d.o;

import kotlin.text.StringsKt;

/**
 * Stand-in for the shrunk Kotlin string helper: f is startsWith with default arguments, where
 * mask bit 2 means ignoreCase was left out and counts as false.
 */
public final class e_2 {
    private e_2() {
    }

    public static boolean f(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
