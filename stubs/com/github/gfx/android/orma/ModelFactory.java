// Stands in for Orma's com.github.gfx.android.orma.ModelFactory (library not served).
package com.github.gfx.android.orma;

public interface ModelFactory<Model> {

    Model call();
}
