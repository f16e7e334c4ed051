// Stand-in for Play services' sign-in coordinator callbacks.
package signin;

public interface SignInCallbacks {
}
