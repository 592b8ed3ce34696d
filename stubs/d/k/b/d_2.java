package d.k.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the shrunk Kotlin null-check and equality helpers; each hands on to
 * kotlin.jvm.internal.Intrinsics from kotlin-stdlib.
 */
public final class d_2 {
    private d_2() {
    }

    public static boolean a(Object x, Object y) {
        return Intrinsics.areEqual(x, y);
    }

    public static void b(Object x) {
        Intrinsics.checkNotNull(x);
    }

    public static void c(Object x, String expression) {
        Intrinsics.checkNotNullExpressionValue(x, expression);
    }

    public static void d(Object x, String parameter) {
        Intrinsics.checkNotNullParameter(x, parameter);
    }

    public static String h(String s, Object o) {
        return Intrinsics.stringPlus(s, o);
    }
}
