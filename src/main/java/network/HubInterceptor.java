/*
 * Adds a bearer token to each hub request from a static field shared by every instance. The token
 * is fetched lazily through e_2.r.auth with the password grant. A 401 answer triggers one fresh
 * fetch and one retry of the same request, and a second 401 is returned to the caller. Requests to
 * the token path pass through untouched.
 */
package network;

import android.content.Context;

import com.renmeto.hino.R;

import java.io.IOException;
import java.net.HttpURLConnection;

import auth.AuthToken;
import i4.e_2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every hub request with the bearer token of the app's client credentials (string
 * resources hub_client_id, hub_client_secret, hub_username, hub_password). The token is fetched
 * through HubService.auth on the first request, and again when the server refuses it.
 */
public final class HubInterceptor implements Interceptor {
    /** The token path of HubService.auth; its own request goes out unsigned. */
    private static final String TOKEN_PATH = "services/oauth2/token";

    /** One token for the whole app, as the hub service is one. */
    public static volatile String accessToken;

    private final Context context;

    public HubInterceptor(Context context) {
        // Keeps the application context, so the interceptor holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Matched on the end of the path; without this, a sign-in request passing through here
        // would need a token before it could fetch one.
        if (request.url().encodedPath().endsWith(TOKEN_PATH)) {
            return chain.proceed(request);
        }
        if (accessToken == null) {
            accessToken = fetchToken();
        }
        Response response = chain.proceed(signed(request));
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The refused response is closed before the retry, which frees its connection.
            response.close();
            accessToken = fetchToken();
            response = chain.proceed(signed(request));
        }
        return response;
    }

    private static Request signed(Request request) {
        // header replaces any Authorization header already on the request, so the retry carries
        // only the new token.
        return request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
    }

    private String fetchToken() throws IOException {
        // A blocking call on the interceptor's thread; the arguments follow HubService.auth's
        // parameter order, with the secret before the id.
        retrofit2.Response<AuthToken> answer = e_2.r.auth("password",
                context.getString(R.string.hub_client_secret), context.getString(R.string.hub_client_id),
                context.getString(R.string.hub_username), context.getString(R.string.hub_password)).execute();
        if (!answer.isSuccessful() || answer.body() == null) {
            // Thrown as an IOException, so OkHttp reports it to the caller as a failed call.
            throw new IOException("The hub server refused the sign-in: HTTP " + answer.code());
        }
        return answer.body().access_token;
    }
}
