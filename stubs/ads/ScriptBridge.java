// Stand-in for a Google Mobile Ads SDK internal script bridge whose receiver takes script results.
package ads;

public class ScriptBridge {

    public final Receiver receiver;

    public ScriptBridge(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void receive(String result);
    }
}
