/*
 * Runs RestTemplate GET and exchange calls under a resilience4j circuit breaker. Each call is
 * wrapped in a supplier, decorated so the breaker records its outcome and duration, and invoked at
 * once. While the breaker is open, a call throws CallNotPermittedException without contacting the
 * server. Only these two operations are offered.
 */
package com.belrero.nci.ws.service.common;

import io.github.resilience4j.circuitbreaker.CircuitBreaker;

import java.net.URI;
import java.util.function.Supplier;

import lombok.NonNull;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class RestTemplateWithCircuitBreakerWrapper {

    private final RestTemplate restTemplate;

    private final CircuitBreaker circuitBreaker;

    public RestTemplateWithCircuitBreakerWrapper(@NonNull RestTemplate restTemplate, @NonNull CircuitBreaker circuitBreaker) {
        this.restTemplate = restTemplate;
        this.circuitBreaker = circuitBreaker;
    }

    public <T> T getForObject(URI uri, Class<T> responseType) {
        // Decorating per call is cheap; breaker state lives in the shared CircuitBreaker, not in
        // the decorated supplier.
        Supplier<T> supplier = () -> restTemplate.getForObject(uri, responseType);
        return circuitBreaker.decorateSupplier(supplier).get();
    }

    public <T> ResponseEntity<T> exchange(URI url, HttpMethod method, HttpEntity<?> requestEntity, Class<T> responseType) {
        Supplier<ResponseEntity<T>> supplier = () -> restTemplate.exchange(url, method, requestEntity, responseType);
        // Same pattern as getForObject; exceptions from the call are recorded by the breaker and
        // then rethrown to the caller.
        return circuitBreaker.decorateSupplier(supplier).get();
    }
}
