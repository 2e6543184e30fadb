/*
 * Fields named exactly as the token JSON's keys, so a mapper that works by name fills them.
 * expires_in counts seconds, as OAuth2 defines it.
 */
package auth;

/**
 * The hub server's OAuth2 token answer.
 */
public final class AuthToken {
    public String access_token;
    public String token_type;
    public long expires_in;
}
