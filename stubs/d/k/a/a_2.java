package d.k.a;

/**
 * Stand-in for the shrunk Kotlin function type without parameters.
 */
public interface a_2<R> {
    R a();
}
