package app.signin.internal;

import app.signin.SignInCallbacks;

/**
 * The client of SignIn.API: the sign-in operations of SignInCallbacks. The sign-in service is not
 * part of this app, so this client is only described, and nothing implements it.
 */
public interface SignInApiClient extends SignInCallbacks {
}
