/*
 * Callback interface that receives a single Intent.
 */
package dealers;

import android.content.Intent;

public interface IntentCallback {

    void accept(Intent intent);

}
