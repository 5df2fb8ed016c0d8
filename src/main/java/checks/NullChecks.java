/*
 * Returns the argument unchanged, throwing a NullPointerException without a message if it is null.
 */
package checks;

public class NullChecks {
    public static <T> T requireNonNull(T arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
        return arg;
    }
}
