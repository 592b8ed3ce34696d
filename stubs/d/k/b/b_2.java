package d.k.b;

/**
 * Stand-in for the shrunk Kotlin marker type that the companion constructors take; it has no
 * members and callers pass null.
 */
public final class b_2 {
}
