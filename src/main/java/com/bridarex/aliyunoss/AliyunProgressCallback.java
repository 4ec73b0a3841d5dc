/*
 * Receives an upload's byte progress and, at the end, the stored object key or an error text.
 */
package com.bridarex.aliyunoss;

public interface AliyunProgressCallback {
    void onSuccess(String imgPath);
    void onProgress(long currentSize, long totalSize);
    void onFailure(String errorMsg);
}
