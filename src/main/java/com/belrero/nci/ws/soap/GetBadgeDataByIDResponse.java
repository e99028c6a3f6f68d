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
 *         &lt;element name="GetBadgeDataByIDResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getBadgeDataByIDResult"})
@XmlRootElement(name = "GetBadgeDataByIDResponse")
public class GetBadgeDataByIDResponse {

  // The element name keeps its leading capital to match the schema, while the field name starts
  // lowercase; a null value leaves the element out.
  @XmlElement(name = "GetBadgeDataByIDResult")
  protected String getBadgeDataByIDResult;

  /** Gets the value of the getBadgeDataByIDResult property. */
  public String getGetBadgeDataByIDResult() {
    return getBadgeDataByIDResult;
  }

  /** Sets the value of the getBadgeDataByIDResult property. */
  public void setGetBadgeDataByIDResult(String value) {
    this.getBadgeDataByIDResult = value;
  }
}
