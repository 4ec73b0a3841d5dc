// Stand-in for the okhttplib library's HttpInfo: one request as NetMannger builds it, and the
// outcome OkHttpUtil writes back into it for the presenters to read.
package com.okhttplib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {
    /** retCode of an exchange that got a 2xx reply whose body carries no numeric "code". */
    public static final int SUCCESS = 1;
    /** retCode when no reply came (connection refused, timeout, I/O error). */
    public static final int NET_FAILURE = 2;
    /** retCode when the reply's HTTP status is not 2xx. */
    public static final int HTTP_FAILURE = 3;

    private String url;
    private int requestType;
    private String paramJson;
    private final Map<String, String> params = new LinkedHashMap<>();
    final List<String[]> uploadFiles = new ArrayList<>();

    private int netCode;
    private int retCode;
    private String retDetail;
    private String message;

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getParamJson() {
        return paramJson;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** HTTP status of the reply; 0 when none came. */
    public int getNetCode() {
        return netCode;
    }

    /** The body's numeric "code" (parsed callbacks), SUCCESS, NET_FAILURE or HTTP_FAILURE. */
    public int getRetCode() {
        return retCode;
    }

    /** The reply's body text; on a failure, what went wrong. */
    public String getRetDetail() {
        return retDetail;
    }

    /** The body's "msg" (or "message") text; null when the body has none. */
    public String getMessage() {
        return message;
    }

    void setResult(int netCode, int retCode, String retDetail, String message) {
        this.netCode = netCode;
        this.retCode = retCode;
        this.retDetail = retDetail;
        this.message = message;
    }

    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        /** 1 or 2 as NetMannger sets them; the verb is the one of the do*Async call used. */
        public Builder setRequestType(int requestType) {
            info.requestType = requestType;
            return this;
        }

        /** JSON text sent as the body of a POST. */
        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder addParam(String key, String value) {
            info.params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            info.params.putAll(params);
            return this;
        }

        /** A file sent as a multipart part named interParamName. */
        public Builder addUploadFile(String interParamName, String filePath) {
            info.uploadFiles.add(new String[]{interParamName, filePath});
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
