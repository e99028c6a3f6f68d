/*
 * Common view of a reply: the request type it answers and its acknowledgement text.
 */
package com.belrero.nci.ws.api;

public interface Response {
    String getReqType();
    String getRespAck();
}
