/*
 * Pairs thin wrappers of Kotlin's Intrinsics checks with the hub file opener E. E reuses a saved
 * copy in the app's files dir when its byte length matches the size recorded for it. Otherwise it
 * downloads through the shared HubService r on a single background thread, writes the new size to
 * the database and to the HubFile, and posts the viewer start back to the main thread. r must be
 * set before E needs a download.
 */
package i4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renmeto.hino.hinotrucks.data.database.HubDatabase;
import com.renmeto.hino.hinotrucks.data.hubserver.HubService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.hub.HubFile;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Static helpers that the shrinker gathered under one name: Kotlin's null and equality checks
 * and the app's shared hub service and hub file opener.
 */
public final class e_2 {

    /** The hub service, built once by the first HubBaseViewModel and shared by all. */
    public static HubService r;

    /** Downloads the hub files, one at a time. */
    private static final ExecutorService FILE_DOWNLOADS = Executors.newSingleThreadExecutor();

    private e_2() {
    }

    /** A non-null parameter check. */
    public static void n(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A non-null expression check. */
    public static void m(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Null-safe equality. */
    public static boolean h(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void H(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A non-null check. */
    public static void l(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /**
     * Opens a hub file in a viewer app. The saved copy in the app's files is used when its length
     * is the recorded local size; else the file is downloaded there first (off the main thread)
     * and its size recorded. A null file does nothing.
     */
    public static void E(Context context, HubFile file) {
        if (file == null) {
            return;
        }
        File saved = new File(context.getFilesDir(), file.getFilename());
        // The recorded size is text: a copy of 2048 bytes matches only a recorded "2048", so a
        // missing or differing record forces a fresh download.
        if (saved.exists() && String.valueOf(saved.length()).equals(file.getLocalFilesize())) {
            view(context, saved);
            return;
        }
        // Bound to the main looper, so the viewer starts on the main thread whichever thread runs
        // the download.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // One thread for all downloads: two opens queue rather than write files in parallel.
        FILE_DOWNLOADS.execute(() -> {
            try {
                // execute() blocks, which is why this runs on the executor; r is read at run time,
                // so it must already be set.
                Response<ResponseBody> response = r.getFile(file.getDownloadUrl()).execute();
                // A failed status or an empty body becomes an IOException, which the catch below
                // handles like any read or write failure.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + file.getDownloadUrl());
                }
                // Both streams close when the copy ends or throws, and FileOutputStream truncates
                // any older copy first.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(saved)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The recorded size is the length actually written, so the check above matches
                // next time without a second download.
                String size = String.valueOf(saved.length());
                HubDatabase.companion.getInstance(context).tabDao().updateLocalFilesize(file.getId(), size);
                // Also updated in memory, for callers still holding this HubFile.
                file.setLocalFilesize(size);
                mainThread.post(() -> view(context, saved));
            } catch (IOException e) {
                // On failure only a warning is logged and no viewer starts.
                Log.w("HubFile", "Download of " + file.getFilename() + " failed", e);
            }
        });
    }

    /** Starts the viewer for a file of the app's files, through the app's file provider. */
    private static void view(Context context, File file) {
        // The authority is the package name plus .hubfiles, which FileProvider requires to match a
        // provider declared for the app's files dir.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".hubfiles", file);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        // Gives the viewer app read access to this one content URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
