package com.bridarex.standin;

/**
 * One endpoint. Returns a JsonElement (sent as 200 application/json) or a MockResponse (sent as
 * is). May throw Fail for a non-success envelope.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
