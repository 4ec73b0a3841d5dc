package com.bridarex.zcassistant.models;

import java.util.List;

/**
 * Plate or VIN recognition reply. message.status below 0 is a failure (-1 not recognised, -2 no
 * plate, -3 no service count left); otherwise the first item of the first card holds the text.
 */
public class CarNoOrcBean {

    private int code;
    /**
     * Typed Object as the reader takes it; a non-String message is shown through a cast.
     */
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MessageBean message;
        private List<CardsinfoBean> cardsinfo;

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public List<CardsinfoBean> getCardsinfo() {
            return cardsinfo;
        }

        public void setCardsinfo(List<CardsinfoBean> cardsinfo) {
            this.cardsinfo = cardsinfo;
        }

        public static class MessageBean {

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        public static class CardsinfoBean {

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {

                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
