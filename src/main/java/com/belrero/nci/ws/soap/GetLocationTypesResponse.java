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
 *         &lt;element name="GetLocationTypesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getLocationTypesResult"})
@XmlRootElement(name = "GetLocationTypesResponse")
public class GetLocationTypesResponse {

    // Binds the capitalised element name to this field. Without it, unmarshalling would leave the
    // field null.
    @XmlElement(name = "GetLocationTypesResult")
    protected String getLocationTypesResult;

    /**
     * Gets the value of the getLocationTypesResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetLocationTypesResult() {
        // May be null because the element is optional. Handle null separately from an empty
        // string.
        return getLocationTypesResult;
    }

    /**
     * Sets the value of the getLocationTypesResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setGetLocationTypesResult(String value) {
        // Null omits the element on output.
        this.getLocationTypesResult = value;
    }

}
