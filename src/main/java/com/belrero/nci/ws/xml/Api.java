/*
 * Holds the inner XML document of a call for JAXB, which binds the two fields directly; the
 * adapters convert between the Request and Response interfaces and their XML element, and JAXB
 * writes an element only for a field that is set.
 */
package com.belrero.nci.ws.xml;

import com.belrero.nci.ws.api.Request;
import com.belrero.nci.ws.api.Response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

/**
 * The inner XML of every call: {@code <Api><Request>…</Request></Api>} in, and
 * {@code <Api><Response>…</Response></Api>} out.
 */
@Data
@XmlRootElement(name = "Api")
@XmlAccessorType(XmlAccessType.FIELD)
public class Api {

    @XmlElement(name = "Request")
    @XmlJavaTypeAdapter(ApiRequestAdapter.class)
    private Request request;

    @XmlElement(name = "Response")
    @XmlJavaTypeAdapter(ApiResponseAdapter.class)
    private Response response;
}
