package com.bridarex.ocr.util;

import android.content.Context;

import java.io.File;

/**
 * Local temp files of the picture uploads and recognition.
 */
public class FileUtil {

    /**
     * Deletes the file; true when it is gone.
     */
    public static boolean delete(File file) {
        // A file that was already missing counts as deleted, so a second call or a never-written
        // path still returns true.
        return file.delete() || !file.exists();
    }

    /**
     * The file the ID-card camera writes its photo to; front and back reuse it.
     */
    public static File getSaveFile(Context context) {
        // Fixed name in the internal files folder: each photo overwrites the last, so use the
        // front before taking the back.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
