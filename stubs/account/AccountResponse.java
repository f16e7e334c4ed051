// Stand-in for Play services' ResolveAccountResponse: a status and the resolved account accessor.
package account;

import connection.ConnectionStatus;

public class AccountResponse {

    public final ConnectionStatus status;
    private final AccountAccessor accessor;

    public AccountResponse(ConnectionStatus status, AccountAccessor accessor) {
        this.status = status;
        this.accessor = accessor;
    }

    public AccountAccessor getAccessor() {
        return accessor;
    }
}
