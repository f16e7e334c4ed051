// Stand-in for an AdColony callback interface: delivers a message to a listener object.
package callbacks;

public interface ListenerCallback {
    void invoke(Object listener);
}
