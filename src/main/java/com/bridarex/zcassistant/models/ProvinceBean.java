/*
 * Row for the province and city column. It holds the id, name, cid and pid taken from a region
 * item, plus two flags set by the screen: type for the level and select for the chosen row.
 */
package com.bridarex.zcassistant.models;

/**
 * One row of the province or city column, copied from a region item.
 */
public class ProvinceBean {

    private int id;
    private String name;
    private int cid;
    private int pid;
    /**
     * 0 province, 1 city.
     */
    private int type;
    /**
     * 1 for the chosen row.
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

    /**
     * 0 is also the int default, so a row whose type was never set counts as a province.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads 0 until set; only 1 marks the chosen row.
     */
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
