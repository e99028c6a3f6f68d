package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** <p>Java class for anonymous complex structure.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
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
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sRequest"})
@XmlRootElement(name = "GetBadgeAssignByID")
public class GetBadgeAssignByID {

  // A minOccurs="0" element, so this stays null when the request leaves it out. The type is a
  // plain string, and the service layer interprets its contents.
  protected String sRequest;

  /** Gets the value of the sRequest property. */
  public String getSRequest() {
    return sRequest;
  }

  /** Sets the value of the sRequest property. */
  public void setSRequest(String value) {
    this.sRequest = value;
  }
}
