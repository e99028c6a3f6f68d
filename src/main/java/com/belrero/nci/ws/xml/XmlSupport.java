/*
 * Reads and writes the XML form of the API by binding the Api root class with JAXB. unmarshal
 * parses a request string into Api and returns the Request it holds. marshal wraps a Response in a
 * fresh Api and writes it as XML text without a declaration. Both methods turn JAXB or parser
 * errors into unchecked RuntimeExceptions.
 */
package com.belrero.nci.ws.xml;

import com.belrero.nci.ws.api.Request;
import com.belrero.nci.ws.api.Response;
import com.belrero.nci.ws.api.SerializationSupport;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import lombok.val;

import org.apache.commons.text.StringEscapeUtils;

public class XmlSupport implements SerializationSupport {

    /**
     * Built once in the constructor and reused. A JAXBContext may be shared between threads, while
     * marshallers and unmarshallers are created per call because they may not be.
     */
    private final JAXBContext context;

    public XmlSupport() {
        try {
            this.context = JAXBContext.newInstance(Api.class);
        } catch(JAXBException e) {
            // Construction fails outright if Api cannot be bound, rather than on the first
            // request.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Request unmarshal(final String request) {
        try {
            val unmarshaller = context.createUnmarshaller();
            // ensure quoted values are unquoted: a request sent escaped once more is unescaped, while
            // markup is parsed as it is, so its escaped text stays text
            val requestXML = request.trim().startsWith("<") ? request : StringEscapeUtils.unescapeXml(request);
            // parse without DTDs or external entities
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(requestXML));
            // Passing Api.class as the declared type binds the document to Api whatever its root
            // element is named.
            JAXBElement<Api> element = unmarshaller.unmarshal(reader, Api.class);
            return element.getValue().getRequest();
        } catch(JAXBException | XMLStreamException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String marshal(final Response response) {
        try {
            val api = new Api();
            api.setResponse(response);
            val writer = new StringWriter();

            Marshaller marshaller = context.createMarshaller();
            // This is the JAXB reference implementation's property name; it drops the leading
            // <?xml ...?> line so the text starts with the root element. A provider that does not
            // know the property rejects it with a PropertyException, which ends up as a
            // RuntimeException.
            marshaller.setProperty("com.sun.xml.bind.xmlDeclaration", Boolean.FALSE);
            marshaller.marshal(api, writer);
            return writer.toString();
        } catch(JAXBException e) {
            throw new RuntimeException(e);
        }
    }
}
