package com.bridarex.zcassistant.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to files.
 */
public class FileUtils {

    /**
     * 保存图片到文件: the bitmap as a JPEG (quality 90) at the path, replacing an older file there.
     */
    public static void saveInSdCard(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, the
            // FileOutputStream below throws FileNotFoundException.
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            // The stream is closed even when compress or flush throws.
            fos.close();
        }
    }
}
