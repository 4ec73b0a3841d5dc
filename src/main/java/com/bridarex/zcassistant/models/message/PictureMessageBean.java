package com.bridarex.zcassistant.models.message;

/**
 * Picture request and reply between an order step and its host screen: events 10002 (camera) and
 * 10003 (album) carry the context of the photo to take, and event 10001 brings back the uploaded
 * URL with the same context, so the step can place it.
 */
public class PictureMessageBean {

    /**
     * The repair type of the step that asked.
     */
    private int type;
    /**
     * Which photo of the step is meant; 2 is the VIN photo.
     */
    private int pictureType;
    /**
     * Together with type, pictureType and position, this tells the asking step which slot the URL
     * belongs to; the reply must carry them unchanged.
     */
    private String deviceSn;
    /**
     * Index of the photo slot.
     */
    private int position;
    /**
     * Unset in the camera and album requests; only the 10001 reply carries the uploaded URL.
     */
    private String url;
    /**
     * Install position of the device, written on the watermark.
     */
    private String devicePostion;
    private String carModel;
    private String carNum;
    private String carVin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * Must match the slot index the step sent in its request, or the photo lands in another slot.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDevicePostion() {
        return devicePostion;
    }

    public void setDevicePostion(String devicePostion) {
        this.devicePostion = devicePostion;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }
}
