/**
 * Puts every element bound by this package's classes, including unannotated fields like sRequest,
 * into one qualified namespace, written as the default namespace with no prefix.
 */
@XmlSchema(namespace = "http://rauland.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://rauland.com/webservices", prefix = ""))
package com.belrero.nci.ws.soap;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
