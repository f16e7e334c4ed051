// Stand-in for the Google Mobile Ads SDK's internal flag registry: c reads a flag's value.
package o4;

public final class cm {

    public static final cm d = new cm();

    public final Flags c = new Flags();

    public static final class Flags {
        // No flag source exists here, so every flag has its default.
        public <T> T a(lp<T> flag) {
            return flag.defaultValue;
        }
    }
}
