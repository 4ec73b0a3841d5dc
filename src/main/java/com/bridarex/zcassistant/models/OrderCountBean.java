/*
 * Wraps the tab counts reply as code, msg and one DataBean holding five ints, one per tab named in
 * the class comment. The counts are independent fields. Nothing here sums them or checks them
 * against any order list, and a missing key reads 0, the same as an empty tab.
 */
package com.bridarex.zcassistant.models;

/**
 * Order counts for the tabs of the orders screen: notcomplate unfinished, installComplate under
 * review, notPass returned, errorOrder abnormal, complate finished.
 */
public class OrderCountBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data, and the counts then cannot be read through it.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Five separate counts. For example, 3 unfinished, 2 under review and 1 finished make 6
         * orders across those tabs only when a reader adds them.
         */
        private int complate;
        private int errorOrder;
        private int installComplate;
        private int notcomplate;
        private int notPass;

        public int getComplate() {
            return complate;
        }

        public void setComplate(int complate) {
            this.complate = complate;
        }

        public int getErrorOrder() {
            return errorOrder;
        }

        public void setErrorOrder(int errorOrder) {
            this.errorOrder = errorOrder;
        }

        public int getInstallComplate() {
            return installComplate;
        }

        public void setInstallComplate(int installComplate) {
            this.installComplate = installComplate;
        }

        public int getNotcomplate() {
            return notcomplate;
        }

        public void setNotcomplate(int notcomplate) {
            this.notcomplate = notcomplate;
        }

        public int getNotPass() {
            return notPass;
        }

        public void setNotPass(int notPass) {
            this.notPass = notPass;
        }
    }
}
