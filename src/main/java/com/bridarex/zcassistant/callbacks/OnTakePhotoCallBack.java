package com.bridarex.zcassistant.callbacks;

/**
 * Click on the camera tile of a picture grid (FeedBackImgAdapter); the screen shows its photo
 * popup.
 */
public interface OnTakePhotoCallBack {
    void takePhoto();
}
