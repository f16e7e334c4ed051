// Stand-in for an AdColony callback interface: receives a named event with a payload.
package callbacks;

public interface EventReceiver {
    void receive(String name, String payload);
}
