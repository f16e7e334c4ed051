// Stand-in for Play services' SignInCoordinator: its callbacks, its sign-in client and the scopes.
package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class SignInCoordinator {

    public final SignInCallbacks callbacks;
    public final Client client = new Client();
    public final Set<Scope> scopes;

    public SignInCoordinator(SignInCallbacks callbacks, Set<Scope> scopes) {
        this.callbacks = callbacks;
        this.scopes = scopes;
    }

    public static final class Client {
        public boolean connected = true;

        public void disconnect() {
            connected = false;
        }
    }
}
