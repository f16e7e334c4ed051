// Stand-in for a Google Mobile Ads SDK internal handler of named messages.
package ads;

public interface MessageHandler {
    void handle(String name);
}
