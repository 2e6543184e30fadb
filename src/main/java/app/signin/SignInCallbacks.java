/*
 * Callbacks a sign-in client gets as sign-in starts, succeeds, returns an account result or signs
 * out.
 */
package app.signin;

import app.api.ApiSpec;
import app.common.ClientAccessor;
import app.signin.internal.SignInResponse;

/**
 * Operations of the sign-in client.
 */
public interface SignInCallbacks extends ApiSpec.ApiClient {

    void onAccountResult(ClientAccessor result, boolean signout);
    void onSignedOut();
    void onSignInStarted();
    void onSignInSuccess(SignInResponse account);
}
