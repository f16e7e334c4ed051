// Stand-in for Play services' GoogleApiManager internals: SignInResultHandler takes the result of a sign-in.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import account.AccountAccessor;
import connection.ConnectionStatus;
import signin.SignInCallbacks;

public class GoogleApiManager {

    public static class SignInResultHandler implements SignInCallbacks {
        // The client the account and scopes go to.
        public final Client client;
        public AccountAccessor accessor;
        public Set<Scope> scopes;
        // Set once the client is connected and can take the account at once.
        public boolean connected;
        public ConnectionStatus failure;

        public SignInResultHandler(Client client) {
            this.client = client;
        }

        public void onSignInFailed(ConnectionStatus status) {
            this.failure = status;
        }
    }

    public static class Client {
        public AccountAccessor accessor;
        public Set<Scope> scopes;

        public void getRemoteService(AccountAccessor accessor, Set<Scope> scopes) {
            this.accessor = accessor;
            this.scopes = scopes;
        }
    }
}
