package app.common;

/**
 * Gives the sign-in service the account a client signs in with (SignInCallbacks.onAccountResult).
 */
public interface ClientAccessor {
}
