// Stand-in for a Google Mobile Ads SDK internal flag: a name and its default value.
package o4;

public final class Flag<T> {

    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
