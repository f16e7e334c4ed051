// Stand-in for Play services' ObjectWrapper: carries an object across a remote call.
package wrapping;

public final class Wrapper<T> {

    public final T object;

    public Wrapper(T object) {
        this.object = object;
    }
}
