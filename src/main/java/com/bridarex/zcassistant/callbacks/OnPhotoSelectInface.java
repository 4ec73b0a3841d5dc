package com.bridarex.zcassistant.callbacks;

/**
 * The two choices of the photo popups in MyPopWin: the first row (take a photo, or scan a VIN in
 * the car popup) and the second row (pick from the album, or scan a plate).
 */
public interface OnPhotoSelectInface {
    void selectTakePhoto();

    void selectAlbum();
}
