/*
 * Turns an identification token into an Authorization header value. It POSTs to the config app's
 * /integration-token endpoint with HTTP Basic client credentials and the token in an Integration
 * header, then prefixes the returned Authorization response header with "Bearer ". A 401 or 403
 * reply is logged and rethrown as UnauthorizedException. CommonWebConfiguration wraps this
 * resolver in a CachedFunction, so repeat calls for one token within the expiry window reuse the
 * stored value.
 */
package com.belrero.nci.ws.service.common;

import com.belrero.nci.ws.api.exception.UnauthorizedException;

import java.net.URI;
import java.util.function.Function;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Exchanges an integration token for a bearer authorization value,
 * authenticating against the config app with the client id and client secret.
 * 
 * @see CachedFunction
 *
 */
@RequiredArgsConstructor
public class AuthorizationResolver implements Function<String, String> {

	private static final Logger log = LoggerFactory.getLogger(AuthorizationResolver.class);

	@NonNull
	private final RestTemplate restTemplate;

	@NonNull
	private final String configAppUri;
	@NonNull
	private final String clientId;
	@NonNull
	private final String clientSecret;

	@Override
	public String apply(String token) {
		URI apiURI = UriComponentsBuilder
			.fromHttpUrl(configAppUri)
			.path("/integration-token")
			.build()
			.toUri();
		HttpHeaders headers = new HttpHeaders();
		headers.setBasicAuth(clientId, clientSecret);
		headers.add("Integration", token);
		HttpEntity<?> request = new HttpEntity<>(headers);

		try {
			ResponseEntity<Void> response = restTemplate.exchange(apiURI, HttpMethod.POST, request, Void.class);

			// The response body is ignored and only the first Authorization header value is used,
			// e.g. "abc" yields "Bearer abc".
			return "Bearer " + response.getHeaders().getFirst("Authorization");
		} catch (HttpClientErrorException.Unauthorized | HttpClientErrorException.Forbidden e) {
			log.error("Error ocured during authentication", e);
			throw new UnauthorizedException();
		}
	}
}
