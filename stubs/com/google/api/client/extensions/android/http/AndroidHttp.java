// Stand-in for the Google API client's com.google.api.client.extensions.android.http.AndroidHttp: the local Drive folder sends nothing over the network.
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

public class AndroidHttp {

    /**
     * newCompatibleTransport.
     */
    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport();
    }
}
