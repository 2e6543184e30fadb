package app.signin;

import com.google.android.gms.common.api.Scope;

import app.api.ApiSpec;
import app.signin.internal.SignInApiClient;

/**
 * The {@link ApiSpec} description of the API for
 * user sign in.
 * The sign-in service is not part of this app, so the API is only described, and nothing here signs
 * a user in.
 */
public final class SignIn {

    /**
     * Builds an API-specific client instance.
     */
    public static final ApiSpec.Builder<SignInApiClient, SignInOptions> API_BUILDER;

    /**
     * The sign-in API, using a default set of options.
     */
    public static final ApiSpec<SignInOptions> API;

    static {
        // Both fields are set once at class load. API combines this key and the builder under the
        // name "SignIn.API".
        ApiSpec.Key key = new ApiSpec.Key<>();
        API_BUILDER = new SignInClientBuilder();
        // Scopes are created but not kept
        new Scope("profile");
        new Scope("email");
        API = new ApiSpec<>("SignIn.API", API_BUILDER, key);
    }
}
