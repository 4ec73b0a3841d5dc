package com.bridarex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Object storage. "api/service/osssign.do" (needs a login) answers {bucket, endpoint}: the endpoint
 * is this server's base URL, so the OSS SDK, seeing an IP host, puts each object at the endpoint's
 * path + KEY here (the app's keys look like "BUCKET/1700000000000.jpg"), with the Host header
 * that AliyunOSSClient sets from the endpoint. Given a "content", the SDK's string to sign, it
 * also answers its signature, "OSS standin:" + Base64(HMAC-SHA1(key, content)) as OSS signs; the
 * SDK sends that back as Authorization. A PUT is checked as OSS checks it: its own string to sign
 * (method, Content-MD5, Content-Type, Date, the x-oss- headers, /BUCKET/KEY) signed with the same
 * key must give its Authorization, else 403 SignatureDoesNotMatch (OSS error XML). A PUT stores
 * the bytes under its path and under its
 * path without the first (bucket) segment, so either addressing style finds the object at /KEY,
 * and answers with ETag and x-oss-hash-crc64ecma as OSS does. A GET of /KEY returns the bytes:
 * that is how the app shows a photo, ossDomainUrl (login) + "/" + KEY. The keys listed in seed
 * "oss".objects are served as a small PNG placeholder.
 */
public final class OssApi {

    /** A 1x1 PNG, served for the seed's photo keys. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The stand-in's own signing key; only this server signs with it. */
    private static final byte[] KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private OssApi() {
    }

    static void register(StandInServer s) {
        String bucket = State.str(s.state().settings("oss"), "bucket");
        s.route("api/service/osssign.do", req -> {
            req.technician();
            JsonObject d = new JsonObject();
            d.addProperty("bucket", bucket);
            d.addProperty("endpoint", s.baseUrl());
            if (req.param("content") != null) {
                d.addProperty("signature", sign(req.param("content")));
            }
            return Reply.ok(d);
        });
        s.routePrefix(bucket + "/", req -> object(s, req));
    }

    private static MockResponse object(StandInServer s, Req req) throws Exception {
        HttpUrl url = req.raw.getRequestUrl();
        List<String> segments = url.pathSegments();
        String full = String.join("/", segments);
        String inBucket = String.join("/", segments.subList(1, segments.size()));
        if ("PUT".equals(req.method)) {
            String auth = req.header("Authorization");
            String bucket = State.str(s.state().settings("oss"), "bucket");
            // Only the headers and /BUCKET/KEY are signed here, with no check on the Date's age;
            // OSS also signs sub-resource query parameters and rejects a Date more than 15 minutes
            // off.
            if (auth == null || !auth.equals(sign(stringToSign(req, "/" + bucket + "/" + full.replaceFirst("^/+", ""))))) {
                return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            }
            // The body is stored without checking Content-MD5, whereas OSS refuses a mismatch with
            // InvalidDigest.
            byte[] bytes = req.body();
            s.state().objects.put(full, bytes);
            if (!inBucket.isEmpty()) {
                s.state().objects.put(inBucket, bytes);
            }
            return new MockResponse()
                    .setHeader("ETag", "\"" + md5(bytes) + "\"")
                    .setHeader("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""))
                    .setHeader("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
        }
        if ("GET".equals(req.method) || "HEAD".equals(req.method)) {
            byte[] bytes = s.state().objects.get(full);
            if (bytes == null) {
                bytes = s.state().objects.get(inBucket);
            }
            if (bytes == null && isSeedObject(s, full, inBucket)) {
                bytes = PLACEHOLDER;
            }
            if (bytes == null) {
                return error(404, "NoSuchKey", "The specified key does not exist.");
            }
            // The type is guessed from the key's ending and any Range header is ignored; OSS
            // returns the Content-Type stored at upload and honours Range.
            String type = full.endsWith(".png") ? "image/png" : "image/jpeg";
            MockResponse r = new MockResponse().setHeader("Content-Type", type)
                    .setHeader("ETag", "\"" + md5(bytes) + "\"");
            return "HEAD".equals(req.method) ? r.setHeader("Content-Length", bytes.length)
                    : r.setBody(new Buffer().write(bytes));
        }
        // DELETE also gets 405 here, while OSS deletes the object.
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static String sign(String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(KEY, "HmacSHA1"));
        return "OSS standin:" + Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    /** OSS's string to sign of a request: sorted Content-MD5, Content-Type, Date and x-oss- headers, then the resource. */
    private static String stringToSign(Req req, String resource) {
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("content-md5", "");
        signed.put("content-type", "");
        for (String name : req.raw.getHeaders().names()) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.equals("content-md5") || lower.equals("content-type") || lower.equals("date") || lower.startsWith("x-oss-")) {
                signed.put(lower, req.header(name).trim());
            }
        }
        StringBuilder text = new StringBuilder(req.method).append('\n');
        for (Map.Entry<String, String> header : signed.entrySet()) {
            text.append(header.getKey().startsWith("x-oss-") ? header.getKey() + ":" + header.getValue() : header.getValue()).append('\n');
        }
        return text.append(resource).toString();
    }

    private static boolean isSeedObject(StandInServer s, String full, String inBucket) {
        JsonElement objects = s.state().settings("oss").get("objects");
        if (objects == null || !objects.isJsonArray()) {
            return false;
        }
        for (JsonElement e : objects.getAsJsonArray()) {
            if (e.getAsString().equals(full) || e.getAsString().equals(inBucket)) {
                return true;
            }
        }
        return false;
    }

    private static MockResponse error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "")
                + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml").setBody(xml);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** CRC-64/XZ (ECMA-182, reflected), the checksum OSS reports in x-oss-hash-crc64ecma. */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
