// Stand-in for the okhttplib library's ProgressCallback: upload progress and the raw reply, both on
// the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public class ProgressCallback {

    /** Bytes of the request body written so far. */
    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    /**
     * Called once per upload, reply or not. result is the body text (also info.getRetDetail());
     * info.getRetCode() is HttpInfo.SUCCESS for a 2xx reply.
     */
    public void onResponseMain(String result, HttpInfo info) {
    }
}
