/*
 * Models an income-count response: a code, a status, a message and a nested DataBean that holds a
 * date string, three income amounts, a total amount and three counts. The outer fields and data
 * are set independently, so data can be null even when code or status is set. Nothing here
 * computes incomeCount from the three income parts; each amount is stored as given.
 */
package com.bridarex.zcassistant.models;

public class IncomeCountBean {

    /**
     * code and status are separate int fields, and this class does not relate one to the other.
     */
    private int code;
    private int status;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * DataBean is a static nested class, so it can be created without an IncomeCountBean instance.
     */
    public static class DataBean {

        /**
         * countDate is a plain String, and nothing here parses it or checks its format.
         */
        private String countDate;
        /**
         * The amounts are doubles, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than
         * exactly 0.3.
         */
        private double incomeInstall;
        private double incomeRepail;
        private double incomeRemove;
        private double incomeCount;
        private int numberInstall;
        private int numberRepail;
        private int numberRemove;

        public String getCountDate() {
            return countDate;
        }

        public void setCountDate(String countDate) {
            this.countDate = countDate;
        }

        public double getIncomeInstall() {
            return incomeInstall;
        }

        public void setIncomeInstall(double incomeInstall) {
            this.incomeInstall = incomeInstall;
        }

        public double getIncomeRepail() {
            return incomeRepail;
        }

        public void setIncomeRepail(double incomeRepail) {
            this.incomeRepail = incomeRepail;
        }

        public double getIncomeRemove() {
            return incomeRemove;
        }

        public void setIncomeRemove(double incomeRemove) {
            this.incomeRemove = incomeRemove;
        }

        public double getIncomeCount() {
            return incomeCount;
        }

        public void setIncomeCount(double incomeCount) {
            this.incomeCount = incomeCount;
        }

        public int getNumberInstall() {
            return numberInstall;
        }

        public void setNumberInstall(int numberInstall) {
            this.numberInstall = numberInstall;
        }

        public int getNumberRepail() {
            return numberRepail;
        }

        public void setNumberRepail(int numberRepail) {
            this.numberRepail = numberRepail;
        }

        public int getNumberRemove() {
            return numberRemove;
        }

        public void setNumberRemove(int numberRemove) {
            this.numberRemove = numberRemove;
        }
    }
}
