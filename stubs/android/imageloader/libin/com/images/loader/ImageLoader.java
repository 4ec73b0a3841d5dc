// Stand-in for the image loader library's ImageLoader: a picture from a URL, a file or a resource
// into an ImageView (or as another view's background), with a placeholder shown until it arrives.
// URLs are fetched and files decoded off the main thread.
package imageloader.libin.com.images.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class ImageLoader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Request with(Context context) {
        return new Request(context);
    }

    /** One picture to load: where from, the placeholder, and the largest size wanted. */
    public static class Request {
        private final Context context;
        private String url;
        private File file;
        private int resId;
        private int placeHolderResId;
        private int width;
        private int height;

        Request(Context context) {
            this.context = context;
        }

        public Request url(String url) {
            this.url = url;
            return this;
        }

        public Request file(File file) {
            this.file = file;
            return this;
        }

        public Request res(int resId) {
            this.resId = resId;
            return this;
        }

        public Request placeHolder(int resId) {
            placeHolderResId = resId;
            return this;
        }

        /** Decodes the picture at about this size at most. */
        public Request override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public void into(final View view) {
            if (resId != 0) {
                showResource(view, resId);
                return;
            }
            if (placeHolderResId != 0) {
                showResource(view, placeHolderResId);
            }
            if (url == null && file == null) {
                return;
            }
            loader.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = file != null ? decode(readFile(file)) : decode(download(url));
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view instanceof ImageView) {
                                ((ImageView) view).setImageBitmap(bitmap);
                            } else {
                                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                            }
                        }
                    });
                }
            });
        }

        private static void showResource(View view, int resId) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            } else {
                view.setBackgroundResource(resId);
            }
        }

        private static byte[] download(String url) {
            try (Response response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                return response.isSuccessful() ? response.body().bytes() : null;
            } catch (IOException | IllegalArgumentException unreachable) {
                return null;
            }
        }

        private static byte[] readFile(File file) {
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                return source.readByteArray();
            } catch (IOException unreadable) {
                return null;
            }
        }

        private Bitmap decode(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (width > 0 && height > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                int sample = 1;
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
    }
}
