// Stand-in for Play services' ObjectWrapper (obfuscated name): carries an object across a remote call.
package m4;

public final class b_2<T> {

    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
