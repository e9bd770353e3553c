// Stand-in for the NIM SDK's file storage service. This build has no short links, so an address is
// already the original one.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.InvocationFuture;

public class NosService {
    public InvocationFuture<String> getOriginUrlFromShortUrl(String url) {
        return InvocationFuture.of(url);
    }
}
