/*
 * Sign-in options with no instance state. DEFAULT is the shared instance, hashCode is built from a
 * fixed array so every instance yields the same value, and equals reads no fields.
 */
package app.signin;

import java.util.Arrays;

import app.api.ApiSpec;
import app.common.ObjectUtils;

/**
 * Options for the sign-in API
 */
public final class SignInOptions implements ApiSpec.Options {

    public static final SignInOptions DEFAULT = new SignInOptions();

    /**
     * Hash of the fixed option values.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(false),
                Boolean.valueOf(false), null, false, false, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SignInOptions)) {
            return false;
        } else {
            // Any other SignInOptions is compared only through ObjectUtils.equal on constant null
            // pairs, so the result never depends on either object.
            return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null,
                    null) && ObjectUtils.equal(null, null);
        }
    }
}
