package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Choice list reply (products, businesses); the screens also build these items locally for
 * fixed choices such as work age and weekdays.
 */
public class ProductListBean {

    private int code;
    private String msg;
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

        private String name;
        /**
         * Id sent back in the comma-joined selection; 99 is the free-text "other" item.
         */
        private int value;
        /**
         * Set by the screens, not by the server: 1 selected, 0 not.
         */
        private int select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Selected values are joined with commas. For example, values 1, 3 and 99 give "1,3,99",
         * where 99 is the free-text item.
         */
        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Only 1 means selected; a new item reads 0, so nothing starts selected.
         */
        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
