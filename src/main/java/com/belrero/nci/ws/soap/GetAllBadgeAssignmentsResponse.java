package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetAllBadgeAssignmentsResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getAllBadgeAssignmentsResult"})
@XmlRootElement(name = "GetAllBadgeAssignmentsResponse")
public class GetAllBadgeAssignmentsResponse {

  // The element name keeps its leading capital to match the schema, while the field name starts
  // lowercase; the mapping between them must be kept.
  @XmlElement(name = "GetAllBadgeAssignmentsResult")
  protected String getAllBadgeAssignmentsResult;

  /** Gets the value of the getAllBadgeAssignmentsResult property. */
  public String getGetAllBadgeAssignmentsResult() {
    return getAllBadgeAssignmentsResult;
  }

  /** Sets the value of the getAllBadgeAssignmentsResult property. */
  public void setGetAllBadgeAssignmentsResult(String value) {
    this.getAllBadgeAssignmentsResult = value;
  }
}
