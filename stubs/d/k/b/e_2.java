package d.k.b;

import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the shrunk Kotlin lambda base class: kotlin-stdlib's Lambda, which keeps the arity.
 */
public abstract class e_2 extends Lambda<Object> {
    public e_2(int arity) {
        super(arity);
    }
}
