/*
 * NearbyFetcher.downloadFile calls onProgress and then onComplete, once each, for every download.
 */
package com.valravo.poke_suspension.util;

import java.io.File;

/**
 * Told on the main thread when a file download has finished.
 */
public interface DownloadListener {
    void onProgress(float newspeed, long bytesUpdated);

    void onComplete(File localFile);
}
