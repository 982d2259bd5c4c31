/*
 * Handles the reply to the token upload GET request. Errors are ignored, and a response is cast to
 * String and passed to onSuccess, whose body is empty. It keeps the service that made the request.
 */
package com.valravo.poke_suspension;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TokenUploadCallback extends StringCallback {
    final FirebaseInstanceIDService service;

    TokenUploadCallback(FirebaseInstanceIDService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) { }

    @Override
    public void onResponse(Object response) {
        onSuccess((String) response);
    }

    public void onSuccess(String response) { }
}
