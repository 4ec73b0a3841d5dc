// Stand-in for the okhttplib library's OkHttpUtil: the requests NetMannger builds sent through
// OkHttp, with the interceptors the app adds (its token header), answers on the main thread. As in
// the library, a request is bound to the screen given as its tag: once that activity is destroyed,
// its answers are dropped.
package com.okhttplib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.okhttplib.callback.BaseCallBack2;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private static OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /** Tag of every request sent through this instance (the screen that asked, or null). */
    private final Object requestTag;

    private OkHttpUtil(Object requestTag) {
        this.requestTag = requestTag;
    }

    public static OkHttpUtil getDefault() {
        return new OkHttpUtil(null);
    }

    public static OkHttpUtil getDefault(Object requestTag) {
        return new OkHttpUtil(requestTag);
    }

    /** Every later request passes through interceptor (each instance is added once). */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        if (interceptors.contains(interceptor)) {
            return;
        }
        interceptors.add(interceptor);
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().clear();
        builder.interceptors().addAll(interceptors);
        client = builder.build();
    }

    /** POST: the files as multipart with the params, else the JSON text, else the params as a form. */
    public <T> void doPostAsync(HttpInfo info, BaseCallBack2<T> callback) {
        send(info, postRequest(info, postBody(info)), requestTag, callback);
    }

    /** The POST of doPostAsync, answered on the calling thread: the result is left in info. */
    public HttpInfo doPostSync(HttpInfo info) {
        try (Response response = client.newCall(postRequest(info, postBody(info))).execute()) {
            String text = response.body().string();
            if (response.isSuccessful()) {
                info.setResult(response.code(), HttpInfo.SUCCESS, text, bodyMessage(text));
            } else {
                info.setResult(response.code(), HttpInfo.HTTP_FAILURE, failureDetail(response, text), bodyMessage(text));
            }
        } catch (IOException e) {
            info.setResult(0, HttpInfo.NET_FAILURE, String.valueOf(e.getMessage()), null);
        }
        return info;
    }

    /** GET with the params as the query. */
    public <T> void doGetAsync(HttpInfo info, BaseCallBack2<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(info.getUrl()).newBuilder();
        for (Map.Entry<String, String> param : info.getParams().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(info, new Request.Builder().url(url.build()).tag(requestTag).get().build(), requestTag, callback);
    }

    /** Multipart POST of the files and params, reporting the bytes written as it goes. */
    public void doUploadFileAsync(final HttpInfo info, final ProgressCallback callback) {
        RequestBody body = new ProgressBody(postBody(info), callback);
        client.newCall(postRequest(info, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.setResult(0, HttpInfo.NET_FAILURE, String.valueOf(e.getMessage()), null);
                respond(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                int code = response.code();
                if (response.isSuccessful()) {
                    info.setResult(code, HttpInfo.SUCCESS, text, bodyMessage(text));
                } else {
                    info.setResult(code, HttpInfo.HTTP_FAILURE, failureDetail(response, text), bodyMessage(text));
                }
                respond(info, callback);
            }
        });
    }

    private static void respond(final HttpInfo info, final ProgressCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponseMain(info.getRetDetail(), info);
            }
        });
    }

    private Request postRequest(HttpInfo info, RequestBody body) {
        return new Request.Builder().url(info.getUrl()).tag(requestTag).post(body).build();
    }

    private static RequestBody postBody(HttpInfo info) {
        if (!info.uploadFiles.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : info.getParams().entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (String[] upload : info.uploadFiles) {
                File file = new File(upload[1]);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(upload[0], file.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            return multipart.build();
        }
        if (info.getParamJson() != null) {
            return RequestBody.create(JSON, info.getParamJson());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : info.getParams().entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }

    private static <T> void send(final HttpInfo info, Request request, final Object tag, final BaseCallBack2<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                info.setResult(0, HttpInfo.NET_FAILURE, String.valueOf(e.getMessage()), null);
                deliver(tag, new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(info);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                int code = response.code();
                if (!response.isSuccessful()) {
                    info.setResult(code, HttpInfo.HTTP_FAILURE, failureDetail(response, text), bodyMessage(text));
                    deliver(tag, new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(info);
                        }
                    });
                    return;
                }
                T parsed;
                try {
                    parsed = gson.fromJson(text, callback.getResultType());
                } catch (RuntimeException notThatShape) {
                    parsed = null;
                }
                JsonElement bodyCode = bodyField(text, "code");
                int retCode = HttpInfo.SUCCESS;
                if (bodyCode != null && bodyCode.isJsonPrimitive() && bodyCode.getAsJsonPrimitive().isNumber()) {
                    retCode = bodyCode.getAsInt();
                }
                info.setResult(code, retCode, text, bodyMessage(text));
                final T result = parsed;
                deliver(tag, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(info, result);
                    }
                });
            }
        });
    }

    /** Runs the answer on the main thread unless the tag's activity has been destroyed by then. */
    private static void deliver(final Object tag, final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!(tag instanceof Activity && ((Activity) tag).isDestroyed())) {
                    answer.run();
                }
            }
        });
    }

    private static String failureDetail(Response response, String text) {
        return "HTTP " + response.code() + " " + response.message() + (text.isEmpty() ? "" : ": " + text);
    }

    /** The body's "msg", else its "message", else null. */
    private static String bodyMessage(String text) {
        JsonElement msg = bodyField(text, "msg");
        if (msg == null) {
            msg = bodyField(text, "message");
        }
        return msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null;
    }

    private static JsonElement bodyField(String text, String name) {
        try {
            JsonElement body = new JsonParser().parse(text);
            if (body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                JsonElement field = object.get(name);
                return field == null || field.isJsonNull() ? null : field;
            }
        } catch (RuntimeException notJson) {
            // a body that is not a JSON object has no fields
        }
        return null;
    }

    /** A request body that tells callback how many of its bytes have been written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressCallback callback;

        ProgressBody(RequestBody body, ProgressCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long length = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long bytes = written;
                    final int percent = length > 0 ? (int) (bytes * 100 / length) : 0;
                    if (percent == lastPercent) {
                        return;
                    }
                    lastPercent = percent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgressMain(percent, bytes, length, bytes == length);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
