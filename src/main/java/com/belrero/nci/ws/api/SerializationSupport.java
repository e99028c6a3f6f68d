/*
 * Turns incoming XML text into a Request and turns a Response back into XML text.
 */
package com.belrero.nci.ws.api;

public interface SerializationSupport {

    String NAMESPACE_URI = "http://rauland.com/webservices";

    Request unmarshal(String xml);

    String marshal(Response response);

}
