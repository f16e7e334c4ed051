// Stand-in for Play services' ObjectWrapper (obfuscated name): carries an object across a remote call.
package m4;

public final class ObjectWrapper<T> {

    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
