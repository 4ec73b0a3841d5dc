/*
 * Wraps a reply of code, msg and a list of orders that share one car, each with its order number,
 * service kind, plate, VIN and a checked flag. The server fields arrive with the reply. The
 * checked flag starts false and is flipped by the screens, so the same objects carry both reply
 * data and the dialog's selection.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Orders that share one car, offered for taking or cancelling together.
 */
public class MultiOrderBean {

    private int code;
    private String msg;
    /**
     * The getter returns this list itself, so ticking items through setChecked changes the objects
     * held here; the list is null if the reply sent none.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderNo;
        /**
         * A plain int; a missing key reads 0.
         */
        private int serviceType;
        private String carNum;
        private String carVin;
        /**
         * Set by the screens, not by the server: whether the order is ticked in the dialog.
         */
        private boolean checked;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
