/*
 * Turns text into Uri values with Uri.parse and starts the dialer; nothing is validated or
 * encoded.
 */
package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone and web links (util.Android in some callers' words): builds their URIs and opens a phone number in the dialer.
 */
public final class UriHelper {

    private UriHelper() {
    }

    /** A URI for the address as written. */
    public static Uri toUri(String address) {
        return Uri.parse(address);
    }

    /** A tel: URI for the number as written. */
    public static Uri toTelUri(String number) {
        return Uri.parse("tel:" + number);
    }

    /** A web address as a URI; one written without a scheme is taken as http. */
    public static Uri toWebUri(String address) {
        return Uri.parse(address.contains("://") ? address : "http://" + address);
    }

    /** Opens a tel: URI in the dialer. */
    public static void openUri(Context context, Uri telUri) {
        // ACTION_DIAL only fills in the number in the dialer and needs no call permission; the
        // user places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, telUri));
    }
}
