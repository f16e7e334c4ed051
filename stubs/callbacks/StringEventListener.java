// Stand-in for an AdColony callback interface: receives a named event with a payload.
package callbacks;

public interface StringEventListener {
    void onEvent(String name, String payload);
}
