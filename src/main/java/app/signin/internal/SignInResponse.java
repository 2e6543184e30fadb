package app.signin.internal;

/**
 * The answer of the sign-in service to a sign-in (SignInCallbacks.onSignInSuccess). The sign-in
 * service is not part of this app, so the answer is only described, and nothing makes one.
 */
public final class SignInResponse {
}
