package com.bridarex.zcassistant.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拍照/相册: starts the system camera or album for a result and hands the picture file to the
 * listener. The screen forwards its onActivityResult and onRequestPermissionsResult here.
 * <p>
 * Camera: the photo is written by the camera app into a new file under the app's external
 * Pictures folder, passed to it as EXTRA_OUTPUT through the FileProvider. Album: the picked
 * picture is copied into such a file. Both need the camera or storage permission first; while it
 * is missing it is asked for and the start goes on once it is granted.
 */
public class TakePictureManager {

    /**
     * All four codes must differ, because the screen forwards its camera, album and both
     * permission results here.
     */
    public static final int REQUEST_CAMERA = 1101;
    public static final int REQUEST_ALBUM = 1102;
    private static final int REQUEST_PERMISSION_CAMERA = 1103;
    private static final int REQUEST_PERMISSION_ALBUM = 1104;

    /**
     * failed(): a permission was refused (the refused ones are passed along).
     */
    public static final int ERROR_PERMISSION_DENIED = 1;
    /**
     * failed(): no picture came back (cancelled, or the picked one could not be read).
     */
    public static final int ERROR_NO_PICTURE = 2;

    /**
     * Every listed permission must be granted. One refusal ends the start with
     * ERROR_PERMISSION_DENIED.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] ALBUM_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity mActivity;
    private takePictureCallBackListener mListener;
    private File mOutFile;
    private Uri mOutUri;

    public interface takePictureCallBackListener {
        /**
         * @param isCrop  always false: pictures are not cropped
         * @param outFile the picture
         * @param mCutUri the picture's uri (the camera's output or the album's pick)
         */
        void successful(boolean isCrop, File outFile, Uri mCutUri);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public TakePictureManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.mListener = listener;
    }

    /**
     * 拍照
     */
    public void startTakeWayByCarema() {
        // False means a request was sent. The camera is then opened from
        // onRequestPermissionsResult.
        if (checkOrRequest(CAMERA_PERMISSIONS, REQUEST_PERMISSION_CAMERA)) {
            openCamera();
        }
    }

    /**
     * 相册
     */
    public void startTakeWayByAlbum() {
        if (checkOrRequest(ALBUM_PERMISSIONS, REQUEST_PERMISSION_ALBUM)) {
            openAlbum();
        }
    }

    /**
     * A new, not yet written jpg path under the app's external Pictures folder, named by the time
     * to the millisecond.
     */
    public static String generateImgePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
        return new File(dir, name).getPath();
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // exists() catches a camera that reports OK without writing the file. mOutFile and
            // mOutUri were set in openCamera.
            if (resultCode == Activity.RESULT_OK && mOutFile.exists()) {
                notifySuccess(mOutFile, mOutUri);
            } else {
                notifyFailed(ERROR_NO_PICTURE, new ArrayList<String>());
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                // The pick is copied into a file of its own, so the listener always gets a real
                // file, whatever the picked uri points at.
                File file = new File(generateImgePath(mActivity));
                try {
                    copy(uri, file);
                    // The uri passed along is the picked one, not the copy's.
                    notifySuccess(file, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyFailed(ERROR_NO_PICTURE, new ArrayList<String>());
                }
            } else {
                notifyFailed(ERROR_NO_PICTURE, new ArrayList<String>());
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to the screen and are left alone.
        if (requestCode != REQUEST_PERMISSION_CAMERA && requestCode != REQUEST_PERMISSION_ALBUM) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result means the request was interrupted. It is reported as a denial with no
        // names.
        if (!denied.isEmpty() || permissions.length == 0) {
            notifyFailed(ERROR_PERMISSION_DENIED, denied);
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    private boolean checkOrRequest(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are asked for. The answer comes back under this request
        // code.
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    private void openCamera() {
        mOutFile = new File(generateImgePath(mActivity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mOutUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mOutFile);
        } else {
            mOutUri = Uri.fromFile(mOutFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the full photo is written to the uri. Without it, only a thumbnail
        // comes back in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutUri);
        // These grants let the camera app write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        // Opened only after the null check, so no file is created for a uri that cannot be read.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void notifySuccess(File file, Uri uri) {
        if (mListener != null) {
            // isCrop is always false here.
            mListener.successful(false, file, uri);
        }
    }

    private void notifyFailed(int errorCode, List<String> deniedPermissions) {
        if (mListener != null) {
            mListener.failed(errorCode, deniedPermissions);
        }
    }
}
