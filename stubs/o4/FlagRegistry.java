// Stand-in for the Google Mobile Ads SDK's internal flag registry: flags reads a flag's value.
package o4;

public final class FlagRegistry {

    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        // No flag source exists here, so every flag has its default.
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
