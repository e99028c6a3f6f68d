/*
 * Adds one header to each outgoing RestTemplate request, computing its value at send time from a
 * supplier so each request can carry a different value.
 */
package com.belrero.nci.ws.service.common;

import java.io.IOException;
import java.util.function.Supplier;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

@RequiredArgsConstructor
public class OnDemandHeaderInterceptor implements ClientHttpRequestInterceptor {

	@NonNull
	private final String name;
	@NonNull
	private final Supplier<String> valueSupplier;

	@Override
	public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
			throws IOException {
		// add appends rather than replaces, so a same-named header already present stays and the
		// request carries both values. An exception from the supplier propagates and the request
		// is not executed.
		request.getHeaders().add(name, valueSupplier.get());
		return execution.execute(request, body);
	}

}
