package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LogOnResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"logOnResult"})
@XmlRootElement(name = "LogOnResponse")
public class LogOnResponse {

    // Required because the element name is capitalised and the field is not. Without it the result
    // is never filled.
    @XmlElement(name = "LogOnResult")
    protected String logOnResult;

    /**
     * Gets the value of the logOnResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLogOnResult() {
        // Null if the response omitted the optional element.
        return logOnResult;
    }

    /**
     * Sets the value of the logOnResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setLogOnResult(String value) {
        // Null omits the element when marshalling.
        this.logOnResult = value;
    }

}
