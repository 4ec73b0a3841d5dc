package com.bridarex.zcassistant.models.message;

/**
 * Push message about the login token, sent on with event code 10005: messageId -8 forces a logout,
 * 4001 asks for a silent re-login.
 */
public class InvalidTokenMessage {

    /**
     * A missing messageId reads as 0, which matches neither case.
     */
    private int messageId;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
