// Stand-in for Play services' SignInResponse: the sign-in result and the account response.
package auth;

import account.AccountResponse;
import connection.ConnectionStatus;

public class SignInResponse {

    public final ConnectionStatus result;
    public final AccountResponse accountResponse;

    public SignInResponse(ConnectionStatus result, AccountResponse accountResponse) {
        this.result = result;
        this.accountResponse = accountResponse;
    }
}
