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
 *         &lt;element name="GetBadgedItemTypesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getBadgedItemTypesResult"})
@XmlRootElement(name = "GetBadgedItemTypesResponse")
public class GetBadgedItemTypesResponse {

    // Maps the capitalised element onto the lower-case field. Removing it would leave the field
    // null after unmarshalling.
    @XmlElement(name = "GetBadgedItemTypesResult")
    protected String getBadgedItemTypesResult;

    /**
     * Gets the value of the getBadgedItemTypesResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetBadgedItemTypesResult() {
        // May be null because the element is optional. An empty string is a distinct case.
        return getBadgedItemTypesResult;
    }

    /**
     * Sets the value of the getBadgedItemTypesResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setGetBadgedItemTypesResult(String value) {
        // Null omits the element on output.
        this.getBadgedItemTypesResult = value;
    }

}
