// Stand-in for a Google Mobile Ads SDK internal event source; only its type is used.
package events;

public class EventSource {
}
