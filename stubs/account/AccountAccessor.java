// Stand-in for Play services' IAccountAccessor: the account handle a sign-in hands over.
package account;

public class AccountAccessor {
}
