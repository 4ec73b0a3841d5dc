package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Draft of an install or repair order, kept as JSON until it is submitted.
 */
public class InstallInfoRecordBean {

    /**
     * Identifies which order this draft is for.
     */
    private String orderNum;
    private List<InstallStepInfoBean> content;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the stored step list itself, so edits through it change this draft; null until set.
     */
    public List<InstallStepInfoBean> getContent() {
        return content;
    }

    public void setContent(List<InstallStepInfoBean> content) {
        this.content = content;
    }
}
