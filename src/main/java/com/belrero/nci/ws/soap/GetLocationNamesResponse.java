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
 *         &lt;element name="GetLocationNamesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getLocationNamesResult"})
@XmlRootElement(name = "GetLocationNamesResponse")
public class GetLocationNamesResponse {

    // Required because the element name starts with a capital letter and the field does not.
    // Otherwise the result would never be filled.
    @XmlElement(name = "GetLocationNamesResult")
    protected String getLocationNamesResult;

    /**
     * Gets the value of the getLocationNamesResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetLocationNamesResult() {
        // Null if the element was missing, since the schema makes it optional.
        return getLocationNamesResult;
    }

    /**
     * Sets the value of the getLocationNamesResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setGetLocationNamesResult(String value) {
        // Null omits the element when marshalling.
        this.getLocationNamesResult = value;
    }

}
