package com.belrero.nci.ws;

import com.belrero.nci.version.VersionConfiguration;
import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.api.SerializationSupport;
import com.belrero.nci.ws.service.ApiServiceConfiguration;
import com.belrero.nci.ws.web.NurseCallIntegrationEndpoint;
import com.belrero.nci.ws.xml.ApiRequestAdapter;
import com.belrero.nci.ws.xml.XmlSupport;

import java.time.format.DateTimeFormatter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.io.ClassPathResource;
import org.springframework.ws.config.annotation.EnableWs;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.transport.http.MessageDispatcherServlet;
import org.springframework.ws.wsdl.wsdl11.SimpleWsdl11Definition;
import org.springframework.ws.wsdl.wsdl11.Wsdl11Definition;

/**
 * This class is a spring configuration class that registers beans necessary to support integration with the Rauland
 * Nurse Call Integration Service, which is a webservice which uses the SOAP protocol.
 */
@Configuration
@EnableWs
@Import({ApiServiceConfiguration.class, VersionConfiguration.class})
public class NurseCallIntegrationConfiguration extends WsConfigurerAdapter {

    @Autowired
    private ApiService apiService;

    // Required property; startup fails if it is absent, and an invalid pattern fails when
    // serializationSupport is created.
    @Value("${integration.webServiceDatePattern}")
    private String webServiceDatePattern;

    /**
     * Bean that returns the NurseCallIntegrationEndpoint
     * @return Endpoint
     */
    @Bean
    public NurseCallIntegrationEndpoint nciEndpoint() {
        // Calling serializationSupport() here returns the container's single instance, because
        // @Configuration classes are proxied.
        return new NurseCallIntegrationEndpoint(serializationSupport(), apiService);
    }

    /**
     * Bean that returns the MessageDispatcherServlet, This bean specifies the webservice's endpoint URL
     * @param applicationContext - context that will be inserted by Spring boot
     * @return Servlet registration bean
     */
    @Bean
    public ServletRegistrationBean<MessageDispatcherServlet> messageDispatcherServlet(ApplicationContext applicationContext) {
        MessageDispatcherServlet servlet = new MessageDispatcherServlet();
        // The servlet looks up endpoints and the WSDL definition in this context, so it must be
        // the main application context.
        servlet.setApplicationContext(applicationContext);
        // Rewrites addresses inside the served WSDL to match the host and path of the incoming
        // request.
        servlet.setTransformWsdlLocations(true);
        return new ServletRegistrationBean<>(servlet, "/ws/*");
    }

    /**
     * Bean that returns WSDL definition for the service.
     * @return Wsdl11Definition
     */
    @Bean(name = "THWebService")
    public Wsdl11Definition wsdl11() {
        SimpleWsdl11Definition wsdl11Definition = new SimpleWsdl11Definition();
        wsdl11Definition.setWsdl(new ClassPathResource("THWebService.wsdl"));
        return wsdl11Definition;
    }

    /**
     * Bean that marshals and unmarshals xml
     * @return SerializationSupport
     */
    @Bean
    public SerializationSupport serializationSupport() {
        // Sets a shared static formatter, so every ApiRequestAdapter uses the last pattern
        // assigned, and it is only set when this bean is created. It must run before any XML is
        // unmarshalled.
        ApiRequestAdapter.dtf = DateTimeFormatter.ofPattern(webServiceDatePattern);
        return new XmlSupport();
    }

}
