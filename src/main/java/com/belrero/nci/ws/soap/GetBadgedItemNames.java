package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="sRequest" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sRequest"})
@XmlRootElement(name = "GetBadgedItemNames")
public class GetBadgedItemNames {

    // No @XmlElement is needed because the field name already matches the element name "sRequest".
    // Renaming the field would change the element name on the wire, and the propOrder entry would
    // have to change with it.
    protected String sRequest;

    /**
     * Gets the value of the sRequest property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSRequest() {
        // Null when the element was absent, since minOccurs="0".
        return sRequest;
    }

    /**
     * Sets the value of the sRequest property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSRequest(String value) {
        // A null value leaves the element out of the request.
        this.sRequest = value;
    }

}
