// Stand-in for a state event handed to a state controller (Google Mobile Ads SDK internals).
package ads;

public class StateEvent {
}
