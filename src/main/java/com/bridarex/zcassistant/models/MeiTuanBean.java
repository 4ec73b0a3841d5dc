/*
 * A city picker row holding the city name, its id and the cid and pid values taken from a region
 * item; it has no logic of its own, and every int reads 0 until set.
 */
package com.bridarex.zcassistant.models;

/**
 * One row of the city picker, copied from a region item.
 */
public class MeiTuanBean {

    private String city;
    private int cityId;
    private int cid;
    private int pid;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
