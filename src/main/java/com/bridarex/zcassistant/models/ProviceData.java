/*
 * Holds a region list reply of code, msg and a list of region items, each with an id, a name, cid,
 * pid and a select flag. The same class serves provinces, cities and areas, and nothing in an item
 * records which level it is. The select flag is not part of the reply; it reads 0 until the area
 * screen marks it.
 */
package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Region list reply, used for provinces, cities and areas alike.
 */
public class ProviceData {

    private int code;
    private String msg;
    /**
     * The getter returns this list itself; the list is null when the reply has no data.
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

        private int id;
        private String name;
        private int cid;
        private int pid;
        /**
         * Set by the area screen, not by the server: 1 marks an area already chosen.
         */
        private int select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
