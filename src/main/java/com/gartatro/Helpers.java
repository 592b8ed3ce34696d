/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package com.gartatro;

public final class Helpers {
    private Helpers() {
    }
}
