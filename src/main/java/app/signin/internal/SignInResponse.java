package app.signin.internal;

/**
 * The answer of the sign-in service to a sign-in (SignInCallbacks.onSignInSuccess).
 */
public final class SignInResponse {
}
