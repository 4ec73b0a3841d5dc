package com.bridarex.aliyunoss;

/**
 * Holds the bucket and endpoint, from preferences and then from the latest signature response;
 * each upload uses those of its own signature response.
 */
public class AliyunConfig {

    public static String bucket = "";
    public static String endpoint = "";
    public static final String stsServer = "";

}
