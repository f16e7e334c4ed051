/*
 * Probes the classpath for a class by its name.
 */
package util;

public final class Reflection {
    private Reflection() {
    }

    /**
     * True when the named class can be loaded.
     */
    public static boolean hasClass(String name) {
        try {
            // forName also initializes the class, which runs its static initializers.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
