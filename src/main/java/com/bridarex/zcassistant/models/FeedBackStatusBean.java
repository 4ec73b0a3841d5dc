/*
 * One selectable problem type, holding an id, its display text and a check flag for whether it is
 * ticked; check is false until setCheck(true) is called.
 */
package com.bridarex.zcassistant.models;

/**
 * One problem type of the order feedback screen.
 */
public class FeedBackStatusBean {

    private int id;
    private String status;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
