/*
 * Static helpers that shrink photo files, fix their rotation and write them back as JPEGs in the
 * public DCIM folder or a byjs/imgs folder. amendRotatePhoto chains four steps: readPictureDegree,
 * getCompressPhoto (which uses calculateInSampleSize), rotaingImageView and savePhotoToSD. scal
 * and compressSize each return a new DCIM file made by createImageFile; compressSize fills it
 * through copyFileUsingFileChannels. The methods that consume a bitmap recycle it, so a bitmap
 * passed to rotaingImageView or savePhotoToSD must not be used afterwards.
 */
package com.bridarex.zcassistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.bridarex.zcassistant.base.SampleApplicationContext;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtil {
    /**
     * With FILES_INSTALL_NAME this forms the storage root plus /byjs/imgs, the folder
     * getPhotoFileName writes into.
     */
    private static final String FILES_NAME = "/byjs";
    private static final String FILES_INSTALL_NAME = "/imgs";



    public static final String IMAGE_TYPE = ".jpg";
    public static final String TIME_STYLE = "yyyyMMddHHmmss";
    /**
     * Creates an empty file in the public DCIM folder and returns its file Uri. createTempFile
     * adds random digits after the timestamp prefix, so two calls in the same second still get
     * different names. Gives null when the file cannot be created, e.g. without storage access.
     */
    public static Uri createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "BYKJ_JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        // mkdir creates only the last folder level and its result is not checked; a failure shows
        // up as an IOException from createTempFile, which is caught and leads to a null return.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = null;
        try {
            image = File.createTempFile(imageFileName,".jpg",storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image == null ? null : Uri.fromFile (image);
    }



    /**
     * 使用NIO进行文件的复制
     *
     * @param file_sou 原文件
     * @param file_target 目标文件
     */
    public static void copyFileUsingFileChannels(File file_sou, File file_target) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(file_sou).getChannel();
            outputChannel = new FileOutputStream(file_target).getChannel();
            // Copies from position 0 up to the source size; FileOutputStream has already created
            // the target or cut an existing one to zero length.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (IOException e) {
            // Errors are only printed, so a caller cannot tell a failed copy from a good one, and
            // the target may be empty or partial.
            e.printStackTrace();
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //通过两次压缩减少文件的大小
    public static  File scal(String fileAbsolutePath) {
        String path = fileAbsolutePath;
        File f = new File(path);
        long fileSize = f.length();
        Logger.e("图片压缩 =fileSize="+fileSize);
        // Files under 512000 bytes are returned unchanged further down.
        if (fileSize >= 512000) {

            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this only fills outWidth and outHeight and allocates no
            // pixels.
            BitmapFactory.decodeFile(path, op);

            //获得当前缩放质量
            double scalTemp = Math.sqrt(fileSize/512000f);

            Logger.e("图片压缩 =scale="+scalTemp);
            op.outHeight = (int) (op.outHeight/scalTemp);
            op.outWidth=(int) (op.outWidth/scalTemp);
            // Adding 0.5 before truncating rounds to the nearest whole number. For 2,048,000 bytes
            // the ratio is 4, its root is 2, and (int) 2.5 gives 2, so each side is halved and the
            // pixel count is about a quarter. For 600,000 bytes the root is about 1.08, which
            // gives 1, so only the JPEG re-encode at quality 88 shrinks it.
            op.inSampleSize =(int) (scalTemp+0.5);
            //这里一定要将其设置回false，因为之前我们将其设置成了true
            op.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, op);
            //保存到临时文件
            Uri out = createImageFile();
            // Without a temporary file the original is used, as for a small one.
            if (out == null) {
                return f;
            }
            File file = new File(out.getPath());

            FileOutputStream fos = null;
            try {
                // Writes to the new DCIM file; the source file is left untouched.
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 88, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            } else {
                File tempFile = new File(createImageFile().getPath());
                copyFileUsingFileChannels(file,tempFile);
                file = tempFile;
            }
            return file;
        }
        return f;
    }
    /**
     * Re-encodes the source file in place when it is at least 400 KB, then always returns a fresh
     * DCIM copy, even for small files. Gives null without a source path or when no copy can be
     * created.
     */
    public static File compressSize(String absolutePath){
        if (absolutePath == null) {
            return null;
        }
        File file = new File(absolutePath);
        long fileSize = file.length();
        Logger.e("图片压缩 =fileSize="+fileSize);
        boolean needZip= true;
        // Decodes at full resolution on every call, even when the file is too small to be
        // re-encoded.
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        ByteArrayOutputStream baos =null;
        if (fileSize >= 400 * 1024) {
            int quality = 90;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Quality starts at 90 and drops by 5 per pass while the output stays over 400 KB.
            // When it would reach 0, one last encode runs with needZip cleared, so the loop makes
            // at most 18 passes.
            while ( needZip && (baos.toByteArray().length > 400 * 1024)) {  //循环判断如果压缩后图片是否大于400kb,大于继续压缩
                baos.reset();  //重置baos即清空baos
                quality -= 5;  //每次都减少5
                if (quality > 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    needZip = false;

                    quality = 60;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
            }
            try {
                // Overwrites the source file in place, so its original bytes are lost.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }


        Uri tempUri = createImageFile();
        if (tempUri == null) {
            return null;
        }
        File tempFile = new File(tempUri.getPath());
        // The returned copy is separate from the source, so later changes to one do not affect the
        // other.
        copyFileUsingFileChannels(file,tempFile);
        return tempFile;

    }

    private static String getPhoneRootPath() {
        // Uses shared external storage when it is mounted or is built in. Otherwise it falls back
        // to the app cache folder, reached through the global application context.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            return SampleApplicationContext.context.getCacheDir().getPath();
        }

    }

    public static String getPhotoFileName() {

        File file = new File(getPhoneRootPath() + FILES_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }

        File imgsDir = new File(getPhoneRootPath() + FILES_NAME + FILES_INSTALL_NAME);
        if (!imgsDir.exists()) {
            imgsDir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        // Names have one-second resolution, so two calls within the same second return the same
        // path and a later save replaces the earlier file.
        String name = dateFormat.format(date) + ".jpg";
        return imgsDir + "/" + name;
    }

    public static String savePhotoToSD(Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        String fileName = getPhotoFileName();
        try {
            fileOutputStream = new FileOutputStream(fileName);
            // Quality 100 keeps as much detail as JPEG allows; the size reduction comes earlier,
            // from getCompressPhoto's downsampling.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bitmap != null) {
                    // The caller's bitmap is recycled even when writing fails, and the method then
                    // returns null.
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return  fileName;
    }

    public static Bitmap getCompressPhoto(String fileName){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The target box is 720 wide by 1280 high, matching the width and height order in
        // calculateInSampleSize.
        int reqWidth = 720;
        int reqHeight = 1280;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is taken so neither side drops well below its bound. For a
            // 3000x4000 photo the height ratio is round(3.125) = 3 and the width ratio is
            // round(4.17) = 4, so the sample size is 3. An image within both bounds keeps 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        Logger.e("图片压缩率 ==inSampleSize=="+inSampleSize);
        return inSampleSize;
    }
    public static String amendRotatePhoto(String fileName) {
        // 读取拍照旋转角度
        int angle = readPictureDegree(fileName);
        // 对照片进行压缩
        Bitmap bitmap = getCompressPhoto(fileName);
        // A file that does not decode as a picture gives no path.
        if (bitmap == null) {
            return null;
        }
        // 对照片进行旋转
        Bitmap bm = rotaingImageView(angle,bitmap);
        String url = savePhotoToSD(bm);
        // rotaingImageView may already have recycled bitmap, and savePhotoToSD always recycles bm;
        // these checks stop a second recycle.
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        if(!bm.isRecycled()){
            bm.recycle();
        }

        return url;
    }

    /**
     * 读取照片旋转角度
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored or unknown orientations, and
            // files whose EXIF data cannot be read, give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * 将图片按照某个角度进行旋转
     * @param degree 旋转角度
     * @param bitmap 需要旋转的图片
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // postRotate turns clockwise by the given degrees, undoing the camera's stored
        // orientation.
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // When memory runs out, the input is returned unrotated rather than failing.
        if (returnBm == null) {
            returnBm = bitmap;
        }
        // createBitmap can hand back the source object itself; it is recycled only when a new
        // bitmap replaced it.
        if (bitmap != returnBm) {// 如果没有旋转，直接返回原图，否则返回新图，此时原始bitmap可被回收
            bitmap.recycle();
        }
        return returnBm;
    }
}
