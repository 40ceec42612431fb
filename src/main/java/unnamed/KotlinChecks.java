/* Null-safe equality, and the failure of reading a required field that was never set. */
package unnamed;

import java.util.Objects;

public final class KotlinChecks {
    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
