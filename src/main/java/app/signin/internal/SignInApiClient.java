package app.signin.internal;

import app.signin.SignInCallbacks;

/**
 * The client of SignIn.API: the sign-in operations of SignInCallbacks.
 */
public interface SignInApiClient extends SignInCallbacks {
}
