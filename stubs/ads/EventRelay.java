// Stand-in for a Google Mobile Ads SDK internal relay: its target is a primary or secondary relay.
package ads;

public class EventRelay {

    public Object target;
}
