package app.signin;

import app.api.ApiSpec;
import app.signin.internal.SignInApiClient;

/**
 * The builder of SignIn.API's client. The sign-in service is not part of this app, so the API is only
 * described, and no client is built.
 */
public final class SignInClientBuilder extends ApiSpec.Builder<SignInApiClient, SignInOptions> {
}
