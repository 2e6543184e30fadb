/*
 * Only passes the looper and the callback to Handler, so each message is delivered on that
 * looper's thread to the callback.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper that hands each message to the given callback.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
