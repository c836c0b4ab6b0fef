// Stands in for Orma's com.github.gfx.android.orma.function.Function1 (library not served).
package com.github.gfx.android.orma.function;

public interface Function1<A, R> {

    R apply(A a);
}
