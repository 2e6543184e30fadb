/*
 * Checks that the LoaderManagerImpl made by LoaderManager.create wraps an androidx loader manager
 * working on the activity's own store. A loader started through manager.manager with id 7 is the
 * same one androidx's LoaderManager.getInstance returns for that activity, and the wrapper's dump
 * output names it as #7.
 */
package loader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;

@RunWith(RobolectricTestRunner.class)
public class LoaderManagerTest {

    @Test
    public void theManagerKeepsItsLoadersInTheActivitysStore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoaderManagerImpl manager = (LoaderManagerImpl) LoaderManager.create(activity);
        // The callbacks only need to create a plain Loader; load finishing and reset are not
        // exercised.
        Loader<Object> loader = manager.manager.initLoader(7, null, new androidx.loader.app.LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new Loader<>(activity);
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
            }
        });

        assertSame(loader, androidx.loader.app.LoaderManager.getInstance(activity).getLoader(7));
        StringWriter out = new StringWriter();
        manager.dump("", null, new PrintWriter(out), null);
        // The whole dump is the failure message, so a missing #7 shows what was written instead.
        assertTrue(out.toString(), out.toString().contains("#7"));
    }
}
