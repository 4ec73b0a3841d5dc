package com.bridarex.ocr.util;

import java.io.File;

/**
 * Local temp files of the picture uploads and recognition.
 */
public class FileUtil {

    /**
     * Deletes the file; true when it is gone.
     */
    public static boolean delete(File file) {
        return file.delete() || !file.exists();
    }
}
