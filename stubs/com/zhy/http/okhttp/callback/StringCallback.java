// Stand-in for okhttputils (a wrapper over okhttp3): told of a request's end, with the body as a
// String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Object response);
}
