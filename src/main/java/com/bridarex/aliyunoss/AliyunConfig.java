package com.bridarex.aliyunoss;

/**
 * Holds the bucket and endpoint used by every upload; the client overwrites both from preferences
 * and again from each signature response.
 */
public class AliyunConfig {

    public static String bucket = "";
    public static String endpoint = "";
    public static final String stsServer = "";

}
