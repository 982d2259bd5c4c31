/*
 * One instance keeps a request path and four bounds. setScanBounds or setLocateBounds picks the
 * path and stores the bounds, and fetch sends a GET with them, so a set call must come before any
 * fetch that needs new bounds. Errors in fetch and checkUpdate are dropped without calling anyone.
 * Icon downloads use a separate shared OkHttpClient and report back through the one
 * DownloadListener on the main thread.
 */
package com.valravo.poke_suspension.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the app's server: scans and locates by bounds, checks the version, downloads icons.
 */
public class NearbyFetcher {
    static final String SERVER = "http://pushserver.example";
    /**
     * Static, so every instance shares one client and its connection pool.
     */
    private static final OkHttpClient downloadClient = new OkHttpClient();

    private final Context context;
    /**
     * Starts as a scan; reset returns to this path with zero bounds.
     */
    private String path = "/nearby";
    private double neLat, neLng, swLat, swLng;
    private DownloadListener downloadListener;

    public NearbyFetcher(Context context) {
        this.context = context;
    }

    public void reset() {
        path = "/nearby";
        // After reset, a fetch sends all-zero bounds until new ones are set.
        neLat = neLng = swLat = swLng = 0;
    }

    public void setScanBounds(double neLat, double neLng, double swLat, double swLng) {
        setBounds("/nearby", neLat, neLng, swLat, swLng);
    }

    public void setLocateBounds(double neLat, double neLng, double swLat, double swLng) {
        setBounds("/locate", neLat, neLng, swLat, swLng);
    }

    private void setBounds(String path, double neLat, double neLng, double swLat, double swLng) {
        // Path and bounds are stored together, so a fetch on this thread never pairs one mode's
        // path with the other mode's bounds.
        this.path = path;
        this.neLat = neLat;
        this.neLng = neLng;
        this.swLat = swLat;
        this.swLng = swLng;
    }

    /**
     * Scans or locates by the bounds set last; the answer's body goes to the callback.
     */
    public void fetch(final JsonCallback callback) {
        // The bounds go out as nelat, nelng, swlat and swlng, each through String.valueOf, so 25.0
        // is sent as "25.0".
        OkHttpUtils.get().url(SERVER + path)
                .addParams("nelat", String.valueOf(neLat)).addParams("nelng", String.valueOf(neLng))
                .addParams("swlat", String.valueOf(swLat)).addParams("swlng", String.valueOf(swLng))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The body is cast to String because this callback hands back an Object.
                        callback.onResponse((String) response);
                    }
                });
    }

    public void setFetchEnabled(boolean enabled) {
        // Writes the process-wide flag in AppConfig, so the change holds for every NearbyFetcher
        // and every reader of that flag.
        AppConfig.fetchEnabled = enabled;
    }

    public void setNotifyEnabled(boolean enabled) {
        AppConfig.autoNotify = enabled;
    }

    /**
     * Opens the store page when the server has a newer version; otherwise says so if asked to.
     */
    public void checkUpdate(final boolean showLatest) {
        OkHttpUtils.get().url(SERVER + "/version").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                // The body must be a plain integer; whitespace around it is trimmed, so " 12\n"
                // reads as 12.
                int latest = Integer.parseInt(((String) response).trim());
                // The test is strictly greater, so an equal code counts as up to date. A failed
                // package lookup gives 0, so any positive server code opens the store.
                if (latest > versionCode()) {
                    openStorePage();
                } else if (showLatest) {
                    // Shown only when the caller asked for it; otherwise an up-to-date check is
                    // silent.
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void openStorePage() {
        String id = context.getPackageName();
        try {
            // Tries the store app's market: scheme first. NEW_TASK is needed because the context
            // may not be an Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            // When no app handles market: links, the store's web page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Saves the body under fileName in the files dir. The listener hears of the end even when the
     * file could not be had, so a chain of downloads goes on.
     */
    public void downloadFile(String fileName, String url) {
        // An existing file of that name is replaced only when the reply succeeds and its body is
        // read in full.
        final File localFile = new File(context.getFilesDir(), fileName);
        // Start time for the speed passed to onProgress.
        final long start = System.currentTimeMillis();
        // OkHttp calls back on its own threads; this handler moves the listener calls onto the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        downloadClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports 0 bytes, so the listener still gets onComplete.
                finish(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                long bytes = 0;
                try {
                    // A non-2xx reply writes nothing and reports 0 bytes.
                    if (response.isSuccessful()) {
                        // The whole body is read into memory before the file is opened, so a
                        // failed body read leaves the old file untouched.
                        byte[] data = response.body().bytes();
                        try (OutputStream out = new FileOutputStream(localFile)) {
                            out.write(data);
                        }
                        // Counted only after the write has succeeded.
                        bytes = data.length;
                    }
                } catch (IOException e) {
                    bytes = 0;
                } finally {
                    // Closed in every case, which releases the connection.
                    response.close();
                }
                finish(bytes);
            }

            private void finish(final long bytes) {
                // Bytes per millisecond; for example, 5000 bytes over 250 ms gives 20.0. The
                // max(1, ...) avoids dividing by 0 when the call ends within the same millisecond.
                final float speed = bytes / (float) Math.max(1, System.currentTimeMillis() - start);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the post runs, so whichever one was set last
                        // at that moment gets both calls.
                        if (downloadListener != null) {
                            downloadListener.onProgress(speed, bytes);
                            // Gets the file even when nothing was written, in which case it may be
                            // missing or stale.
                            downloadListener.onComplete(localFile);
                        }
                    }
                });
            }
        });
    }
}
