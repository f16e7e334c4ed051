// Stand-in for Play services' ObjectWrapper: carries an object across a remote call.
package wrapping;

public final class ObjectWrapper<T> {

    /**
     * This stub holds the object in a public field, but Play services builds the wrapper with
     * wrap() and reads it back with unwrap().
     */
    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }
}
