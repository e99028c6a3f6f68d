/*
 * Builds the outbound HTTP stack from properties. A mutual-TLS Apache HttpClient feeds one request
 * factory with fixed timeouts, which two RestTemplates share. The main template is also wrapped
 * with a circuit breaker for the gateway app. The main template gets an interceptor that adds an
 * Authorization header on every request, obtained by passing the current identification token
 * through the cached resolver. The token exchange runs on the separate authentication template,
 * which this configuration gives no interceptor, so fetching a header value does not itself
 * trigger another fetch.
 */
package com.belrero.nci.ws.service.common;

import io.github.resilience4j.circuitbreaker.CircuitBreaker;
import io.github.resilience4j.circuitbreaker.CircuitBreakerConfig;
import io.github.resilience4j.circuitbreaker.CircuitBreakerRegistry;

import java.io.ByteArrayInputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContexts;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

@Configuration
@Slf4j
public class CommonWebConfiguration {

	@Value("${tls.client-key}")
	private String clientKey;

	@Value("${tls.client-certificate}")
	private String clientCertificate;

	@Value("${tls.certificateAuthorityCertificate}")
	private String caCertificate;

	@Value("${data-provider.config-app.base-uri}")
	private String configAppUri;

	@Value("${integration.clientId}")
	private String clientId;

	@Value("${integration.clientSecret}")
	private String clientSecret;

	/**
	 * Minutes an exchanged authorization value stays in the CachedFunction.
	 */
	@Value("${data-provider.cache.authorizationExpireAfterMinutes}")
	private long authorizationExpireAfterMinutes;

	/**
	 * Fallback identification token, used when the current request path yields none.
	 */
	@Value("${alarm.relay.token}")
	private String token;

	@Bean
	public Function<String, String> authorizationResolver() throws Exception {
		// Inside a @Configuration class Spring intercepts bean-method calls, so this returns the
		// singleton authentication template rather than a new one.
		return new AuthorizationResolver(authenticationRestTemplate(), configAppUri, clientId, clientSecret);
	}

	@Bean
	public Supplier<String> identificationSupplier() {
		log.debug("using default token");
		return new IdentificationSupplier(token);
	}

	@Bean
	public CachedFunction cachedAuthorizationResolver(
			@Qualifier("authorizationResolver") final Function<String, String> authorizationResolver) {
		return new CachedFunction(authorizationResolver, authorizationExpireAfterMinutes);
	}

	/**
	 * Runs once during bean initialization and installs the header interceptor on the singleton
	 * restTemplate, the same instance the circuit-breaker wrapper uses.
	 */
	@Autowired
	public void configureAuthentication(
			@Qualifier("cachedAuthorizationResolver") CachedFunction cachedAuthorizationResolver,
			final Supplier<String> identificationSupplier) throws Exception {

		List<ClientHttpRequestInterceptor> interceptors = new ArrayList<>();
		// The supplier runs per outgoing request, so the token comes from the request being
		// handled on that thread at send time. An UnauthorizedException from either step stops the
		// call before it is sent.
		interceptors.add(new OnDemandHeaderInterceptor("Authorization",
				() -> cachedAuthorizationResolver.apply(identificationSupplier.get())));

		restTemplate().setInterceptors(interceptors);
	}

	@Bean
	public RestTemplate restTemplate() throws Exception {
		return new RestTemplate(requestFactory());
	}

	/**
	 * Shares the request factory, and so the client certificate and timeouts, with the main
	 * template.
	 */
	@Bean
	public RestTemplate authenticationRestTemplate() throws Exception {
		return new RestTemplate(requestFactory());
	}

	@Bean
	public CircuitBreaker gatewayAppCircuitBreaker() {
		// Breaker settings come from circuitBreakerConfig; this one breaker instance is shared by
		// every caller of the gateway wrapper.
		return CircuitBreakerRegistry.of(circuitBreakerConfig()).circuitBreaker("CircuitBreakerForGatewayApp");
	}

	@Bean
	public RestTemplateWithCircuitBreakerWrapper gatewayAppRestTemplateWithCircuitBreaker() throws Exception {
		return new RestTemplateWithCircuitBreakerWrapper(restTemplate(), gatewayAppCircuitBreaker());
	}

	@Bean
	public ClientHttpRequestFactory requestFactory() throws Exception {
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
		requestFactory.setHttpClient(httpClient());
		// Values are milliseconds: 5 s to connect, 20 s to wait for data.
		requestFactory.setConnectTimeout(5000);
		requestFactory.setReadTimeout(20000);
		return requestFactory;
	}

	@Bean
	public CloseableHttpClient httpClient() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		// load(null, null) initializes an empty in-memory store; entries can only be set after a
		// store has been loaded.
		store.load(null, null);

		PrivateKey key = loadPrivateKey(clientKey);
		X509Certificate client = loadCertificate(clientCertificate);
		X509Certificate ca = loadCertificate(caCertificate);

		store.setCertificateEntry("ca-cert", ca);
		store.setCertificateEntry("client-cert", client);
		// The key entry uses an empty password, which loadKeyMaterial below must match to read it
		// back. Its chain runs from the client certificate to the CA certificate.
		store.setKeyEntry("client-key", key, "".toCharArray(), new X509Certificate[] { client, ca });

		SSLContext sslcontext = SSLContexts
				.custom()
				.loadKeyMaterial(store, "".toCharArray())
				.loadTrustMaterial(store, null)
				.build();

		SSLConnectionSocketFactory sslConnectionSocketFactory = new SSLConnectionSocketFactory(
				sslcontext, new String[] { "TLSv1.2" }, null, new DefaultHostnameVerifier());
		return HttpClients.custom().setSSLSocketFactory(sslConnectionSocketFactory).build();
	}

	private X509Certificate loadCertificate(String certificatePem) throws CertificateException {
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
		// The MIME decoder tolerates line breaks, so the property may hold a wrapped base64 body.
		byte[] bytes = Base64.getMimeDecoder().decode(certificatePem.getBytes(StandardCharsets.US_ASCII));
		return (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(bytes));
	}

	private PrivateKey loadPrivateKey(String keyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// The key must be unencrypted PKCS#8 RSA.
		byte[] bytes = Base64.getMimeDecoder().decode(keyString.getBytes(StandardCharsets.US_ASCII));
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(bytes));
	}

	private CircuitBreakerConfig circuitBreakerConfig() {
		// Counts the last 20 calls and judges them only once at least 10 are recorded. The breaker
		// opens when 70% of them failed with one of the listed exceptions or took longer than 10
		// s; e.g. 14 such failures among 20 calls reach 70%. Exceptions not listed, such as a 404,
		// are not recorded as failures.
		return CircuitBreakerConfig
				.custom()
				.slidingWindowType(CircuitBreakerConfig.SlidingWindowType.COUNT_BASED)
				.minimumNumberOfCalls(10)
				.slidingWindowSize(20)
				.failureRateThreshold(70)
				.writableStackTraceEnabled(false)
				.recordExceptions(HttpServerErrorException.BadGateway.class,
						HttpServerErrorException.ServiceUnavailable.class,
						HttpServerErrorException.GatewayTimeout.class,
						SocketTimeoutException.class)
				.slowCallRateThreshold(70)
				.slowCallDurationThreshold(Duration.ofSeconds(10))
				.build();
	}
}
