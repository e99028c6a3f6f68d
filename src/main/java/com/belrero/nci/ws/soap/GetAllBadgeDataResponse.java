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
 *         &lt;element name="GetAllBadgeDataResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getAllBadgeDataResult"})
@XmlRootElement(name = "GetAllBadgeDataResponse")
public class GetAllBadgeDataResponse {

  // The element name keeps its leading capital to match the schema, while the field name starts
  // lowercase; the result is sent as a single string.
  @XmlElement(name = "GetAllBadgeDataResult")
  protected String getAllBadgeDataResult;

  /** Gets the value of the getAllBadgeDataResult property. */
  public String getGetAllBadgeDataResult() {
    return getAllBadgeDataResult;
  }

  /** Sets the value of the getAllBadgeDataResult property. */
  public void setGetAllBadgeDataResult(String value) {
    this.getAllBadgeDataResult = value;
  }
}
