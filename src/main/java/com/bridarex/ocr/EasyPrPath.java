/*
 * Builds paths for temporary OCR photos under the app's external files directory.
 */
package com.bridarex.ocr;

import android.content.Context;

public class EasyPrPath {
    public static String getPhotoTempFolderPath(Context context) {
        return context.getExternalFilesDir(null)+"/ocr/temp/";
    }
    /**
     * Points to a file inside the temp folder above, named after the licence text.
     */
    public static String getPhotoTempFilePath(Context context,String lisence) {
        return context.getExternalFilesDir(null)+"/ocr/temp/CarNumber_"+lisence+".jpg";
    }
}
