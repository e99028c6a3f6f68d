/*
 * Provides the version controller as a Spring bean and hands it the build properties injected into
 * this configuration. It also switches on annotation-driven transaction management.
 */
package com.belrero.nci.version;

import com.belrero.nci.version.web.VersionController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.info.BuildProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
public class VersionConfiguration {

    /**
     * Required by default, so startup fails if the context has no BuildProperties bean.
     */
    @Autowired
    private BuildProperties buildProperties;

    @Bean
    public VersionController versionController() {
        return new VersionController(buildProperties);
    }

}
