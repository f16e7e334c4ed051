// Stand-in for a Play services tasks listener registration: a lock and the (clearable) listener.
package async;

public class Registration {

    public final Object lock = new Object();
    public Object listener;

    public Registration(Object listener) {
        this.listener = listener;
    }
}
