/*
 * Wires the Spring beans behind the API service. Property values and the circuit-breaker REST
 * template are injected into fields, and the bean methods build REST clients for the config and
 * rdq back ends that share one cached facility resolver. The API service gets the caching config
 * provider, which wraps the plain REST one, along with the rdq client and the identification
 * supplier.
 */
package com.belrero.nci.ws.service;

import com.belrero.nci.ws.api.ApiService;
import com.belrero.nci.ws.service.common.CachedDeviceMacAdressResolver;
import com.belrero.nci.ws.service.common.CachedFunction;
import com.belrero.nci.ws.service.common.CommonWebConfiguration;
import com.belrero.nci.ws.service.common.RestTemplateWithCircuitBreakerWrapper;
import com.belrero.nci.ws.service.config_data_provider.ConfigDataProviderCachedImpl;
import com.belrero.nci.ws.service.config_data_provider.ConfigRestClient;
import com.belrero.nci.ws.service.config_data_provider.FacilityResolver;
import com.belrero.nci.ws.service.rdq_data_provider.RdqRestClient;

import java.util.function.Function;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(CommonWebConfiguration.class)
public class ApiServiceConfiguration {
    @Bean
    public CachedFunction cachedFacilityResolver() {
        return new CachedFunction(facilityResolver(), facilityExpireAfterMinutes);
    }

    /**
     * The uncached resolver queries the config app through the gateway template, and the cached
     * function wraps it.
     */
    @Bean
    public Function<String, String> facilityResolver() {
        return new FacilityResolver(gatewayAppRestTemplate, configAppUri);
    }

    @Value("${data-provider.rdq-app.base-uri}")
    private String rdqAppUri;
    @Value("${data-provider.config-app.base-uri}")
    private String configAppUri;

    @Value("${application.version}")
    private String applicationVersion;

    @Value("${data-provider.cache.facilityExpireAfterMinutes}")
    private long facilityExpireAfterMinutes;

    @Value("${data-provider.cache.devicesExpireAfterMinutes}")
    private long devicesExpireAfterMinutes;

    /**
     * This one gateway template, chosen by qualifier, serves every REST client built here.
     */
    @Autowired
    @Qualifier("gatewayAppRestTemplateWithCircuitBreaker")
    private RestTemplateWithCircuitBreakerWrapper gatewayAppRestTemplate;


    @Autowired
    private Supplier<String> identificationSupplier;

    @Bean
    public ApiService apiService(){
        return new BelreRoApiService(
            applicationVersion, configCachedClient(),
            rdqClient(), identificationSupplier);
    }

    /**
     * Wraps configClient() with separate expirations for badge IDs, location names, badge types
     * and staff.
     */
    @Bean
    public ConfigDataProvider configCachedClient() {
        return new ConfigDataProviderCachedImpl(configClient(),
                badgeIdCacheExpirationSeconds,
                locationNamesCacheExpirationSeconds,
                badgeTypesCacheExpirationSeconds,
                staffCacheExpirationSeconds);
    }

    /**
     * Exposed as a bean of its own as well as being wrapped by configCachedClient().
     */
    @Bean
    public ConfigDataProvider configClient() {
        return new ConfigRestClient(gatewayAppRestTemplate, configAppUri, cachedFacilityResolver());
    }

    @Bean
    public RdqDataProvider rdqClient() {
        return new RdqRestClient(gatewayAppRestTemplate, rdqAppUri, cachedFacilityResolver(), deviceMacAddressResolver());
    }



    /**
     * Resolves device IDs and MAC addresses for the rdq client, with its own expiry taken from
     * devicesExpireAfterMinutes.
     */
    @Bean
    public DeviceMacAdressResolver deviceMacAddressResolver() {
        return new CachedDeviceMacAdressResolver(gatewayAppRestTemplate, configAppUri, cachedFacilityResolver(), devicesExpireAfterMinutes);
    }

    @Value("${data-provider.cache.badgeIdCacheExpirationSeconds}")
    private int badgeIdCacheExpirationSeconds;

    @Value("${data-provider.cache.locationNamesCacheExpirationSeconds}")
    private int locationNamesCacheExpirationSeconds;

    @Value("${data-provider.cache.badgeTypesCacheExpirationSeconds}")
    private int badgeTypesCacheExpirationSeconds;

    @Value("${data-provider.cache.staffCacheExpirationSeconds}")
    private int staffCacheExpirationSeconds;
}
