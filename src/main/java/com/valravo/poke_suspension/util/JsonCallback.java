/*
 * NearbyFetcher.fetch passes the body here only on success; errors never reach it.
 */
package com.valravo.poke_suspension.util;

/**
 * Receives the body of a server answer, on the main thread.
 */
public interface JsonCallback {
    void onResponse(String json);
}
