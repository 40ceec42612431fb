/* Joins strings. */
package unnamed;

public final class StringConcat {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
