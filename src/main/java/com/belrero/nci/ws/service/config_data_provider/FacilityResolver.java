/*
 * Resolves an integration token to its facility id by fetching the token's integration record from
 * the configuration service and returning the facility id as a string.
 */
package com.belrero.nci.ws.service.config_data_provider;

import com.belrero.nci.ws.service.common.IntegrationView;
import com.belrero.nci.ws.service.common.RestTemplateWithCircuitBreakerWrapper;

import java.net.URI;
import java.util.function.Function;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.web.util.UriComponentsBuilder;

@RequiredArgsConstructor
public class FacilityResolver implements Function<String, String> {

  @NonNull
  private final RestTemplateWithCircuitBreakerWrapper restTemplate;
  @NonNull
  private final String configAppUri;

  @Override
  public String apply(String token) {
    URI apiURI = UriComponentsBuilder.fromHttpUrl(configAppUri)
        .path("/integrations/token/{token}")
        .buildAndExpand(token)
        .toUri();

    // Each call makes a fresh request; nothing is kept between calls.
    IntegrationView response = restTemplate.getForObject(apiURI, IntegrationView.class);

    return String.valueOf(response.getFacilityId());
  }
}
