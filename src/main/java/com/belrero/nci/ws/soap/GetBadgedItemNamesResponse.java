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
 *         &lt;element name="GetBadgedItemNamesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getBadgedItemNamesResult"})
@XmlRootElement(name = "GetBadgedItemNamesResponse")
public class GetBadgedItemNamesResponse {

    // The capitalised wire name differs from the field name, so this mapping is required. Without
    // it the result would unmarshal as null.
    @XmlElement(name = "GetBadgedItemNamesResult")
    protected String getBadgedItemNamesResult;

    /**
     * Gets the value of the getBadgedItemNamesResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetBadgedItemNamesResult() {
        // Null if the response omitted the element, which minOccurs="0" permits. Check for null
        // before parsing the returned string.
        return getBadgedItemNamesResult;
    }

    /**
     * Sets the value of the getBadgedItemNamesResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setGetBadgedItemNamesResult(String value) {
        // Null omits the element when marshalling.
        this.getBadgedItemNamesResult = value;
    }

}
