/*
 * Holds one photo slot: an image reference, a label text, a numeric type, a slot index and two
 * flags. It is Serializable, with only String, int and boolean fields.
 */
package com.bridarex.zcassistant.models;

import java.io.Serializable;

public class UploadDeviceImgBean implements Serializable {

    private String urlImg;
    private String desc;  //显示字段
    private int descType; //上传字段
    private int position; //上传照片的位置
    private boolean isClick;
    private boolean isDesc =true;

    public int getDescType() {
        return descType;
    }

    public void setDescType(int descType) {
        this.descType = descType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDesc() {
        return isDesc;
    }

    /**
     * Overloads setDesc(String) by parameter type: setDesc(true) sets the flag, while
     * setDesc(null) can only bind to the String version.
     */
    public void setDesc(boolean desc) {
        isDesc = desc;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
