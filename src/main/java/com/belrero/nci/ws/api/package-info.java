/**
 * JAXB maps this package's types to the webservices namespace with qualified elements and no
 * prefix.
 */
@XmlSchema(namespace = "http://rauland.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://rauland.com/webservices", prefix = ""))
package com.belrero.nci.ws.api;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
