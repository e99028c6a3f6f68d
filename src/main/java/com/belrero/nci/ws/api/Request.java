/*
 * Lets a request choose its ApiService handler by passing itself to the matching handle overload.
 */
package com.belrero.nci.ws.api;

public interface Request {
    Response handleWith(ApiService service);
}
