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
 *         &lt;element name="LogOffResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"logOffResult"})
@XmlRootElement(name = "LogOffResponse")
public class LogOffResponse {

    // Maps the capitalised wire name to this field. Without it the result would stay null.
    @XmlElement(name = "LogOffResult")
    protected String logOffResult;

    /**
     * Gets the value of the logOffResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLogOffResult() {
        // May be null because the schema makes the element optional.
        return logOffResult;
    }

    /**
     * Sets the value of the logOffResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setLogOffResult(String value) {
        // Null omits the element on output.
        this.logOffResult = value;
    }

}
