/*
 * Plain data holder shaped like a response body: a numeric code and a message at the top level,
 * plus a nested DataBean with bucket, endpoint and signature strings. Every field starts at its
 * default (0 or null) until its setter runs.
 */
package com.bridarex.aliyunoss;

/**
 * OSS settings and the upload signature from service/osssign.do.
 */
public class AliyunSignBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be made and filled without an outer AliyunSignBean; getData
     * returns null until setData is called.
     */
    public static class DataBean {

        private String bucket;
        private String endpoint;
        private String signature;

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
