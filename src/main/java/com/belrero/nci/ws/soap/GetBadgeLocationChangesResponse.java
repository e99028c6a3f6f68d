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
 *         &lt;element name="GetBadgeLocationChangesResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getBadgeLocationChangesResult"})
@XmlRootElement(name = "GetBadgeLocationChangesResponse")
public class GetBadgeLocationChangesResponse {

    // The element name is capitalised while the field is not, so this annotation is what ties the
    // field to the wire name. Dropping it would make JAXB expect "getBadgeLocationChangesResult"
    // and silently leave the field null.
    @XmlElement(name = "GetBadgeLocationChangesResult")
    protected String getBadgeLocationChangesResult;

    /**
     * Gets the value of the getBadgeLocationChangesResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetBadgeLocationChangesResult() {
        // Null when the element was absent, which the schema allows through minOccurs="0". Callers
        // must handle null separately from an empty string.
        return getBadgeLocationChangesResult;
    }

    /**
     * Sets the value of the getBadgeLocationChangesResult property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setGetBadgeLocationChangesResult(String value) {
        // Setting null omits the element on marshalling rather than writing an empty one.
        this.getBadgeLocationChangesResult = value;
    }

}
