/*
 * When Firebase refreshes the instance token, sends it as the "token" query parameter of a GET
 * request to the /addfcm path, and TokenUploadCallback handles the reply. A null token sends
 * nothing. The most recently built call is kept in pendingCall.
 */
package com.valravo.poke_suspension;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    String scheme = "http://";
    String hostName = "pushserver";
    RequestCall pendingCall;
    OkHttpUtils httpClient;

    @Override
    public void onTokenRefresh() {
        uploadToken(FirebaseInstanceId.getInstance().getToken());
    }

    public void uploadToken(String token) {
        if (token != null) {
            final String requestUrl = scheme + hostName + ".example";
            pendingCall = httpClient.get().url(requestUrl + "/addfcm").addParams("token", token).build();
            pendingCall.execute(new TokenUploadCallback(this));
        }
    }
}
