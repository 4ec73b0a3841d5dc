/*
 * Holds a feedback history reply made of an int code, a msg text and a list of entries. Each
 * DataBean entry names the technician and gives the time, the problem type, the problem text and
 * the problem images. The outer object only carries the list, and an entry has no link back to the
 * order or to other entries. Every field is read and written through plain accessors with no
 * checks, so keys left out of a reply leave the strings and the list null and the code 0.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Feedback history of one order.
 */
public class FeedBackListBean {

    private int code;
    private String msg;
    /**
     * Null when no list was set. The getter hands back this same list, not a copy, so changes made
     * through it change the bean.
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

        private String technicianName;
        private String createTime;
        private String problemTipe;
        private String problem;
        /**
         * Image URLs joined by commas.
         */
        private String problemImg;

        public String getTechnicianName() {
            return technicianName;
        }

        public void setTechnicianName(String technicianName) {
            this.technicianName = technicianName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProblemTipe() {
            return problemTipe;
        }

        public void setProblemTipe(String problemTipe) {
            this.problemTipe = problemTipe;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getProblemImg() {
            return problemImg;
        }

        public void setProblemImg(String problemImg) {
            this.problemImg = problemImg;
        }
    }
}
