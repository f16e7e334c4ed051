// Stand-in for Play services' GoogleApiManager internals: c_2 takes the result of a sign-in.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import account.AccountAccessor;
import connection.ConnectionStatus;
import signin.SignInCallbacks;

public class b_2 {

    public static class c_2 implements SignInCallbacks {
        // The client the account and scopes go to.
        public final Client a;
        public AccountAccessor c;
        public Set<Scope> d;
        // Set once the client is connected and can take the account at once.
        public boolean e;
        public ConnectionStatus failure;

        public c_2(Client a) {
            this.a = a;
        }

        // onSignInFailed
        public void b(ConnectionStatus status) {
            this.failure = status;
        }
    }

    public static class Client {
        public AccountAccessor accessor;
        public Set<Scope> scopes;

        public void a(AccountAccessor accessor, Set<Scope> scopes) {
            this.accessor = accessor;
            this.scopes = scopes;
        }
    }
}
