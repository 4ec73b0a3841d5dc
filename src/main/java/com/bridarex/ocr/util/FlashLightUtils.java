package com.bridarex.ocr.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Torch of the camera the recognition preview has open; the preview hands its camera over when it
 * opens it and takes it back (null) when it releases it.
 */
public class FlashLightUtils {

    /**
     * Static, so only one camera is tracked. The preview must hand over null on release, or later
     * torch calls reach a released camera.
     */
    private static Camera mCamera;

    public static void setCamera(Camera camera) {
        mCamera = camera;
    }

    /**
     * Turns the torch on or off; does nothing while no camera is open or it has no torch.
     */
    public static void isLightEnable(boolean isEnable) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Devices without a flash return null or a list without torch, and setting an unsupported
        // mode makes setParameters throw.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        parameters.setFlashMode(isEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }
}
