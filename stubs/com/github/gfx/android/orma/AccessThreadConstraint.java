// Stands in for Orma's com.github.gfx.android.orma.AccessThreadConstraint (library not served).
package com.github.gfx.android.orma;

public enum AccessThreadConstraint {
    NONE,
    WARNING,
    FATAL,
}
