/*
 * Supplies the identification token: the one taken from the current web-service request path, else
 * the configured fallback, else an UnauthorizedException.
 */
package com.belrero.nci.ws.service.common;

import com.belrero.nci.ws.api.exception.UnauthorizedException;

import java.util.Optional;
import java.util.function.Supplier;

public class IdentificationSupplier implements Supplier<String> {

	private String token;

	public IdentificationSupplier(String token) {
		this.token = token;
	}

	/**
	 * Leaves token null, so only the request path can supply a value.
	 */
	public IdentificationSupplier() {}

	@Override
	public String get() {
		return TokenContextHolder.getToken().or(() -> Optional.ofNullable(token))
				.orElseThrow(UnauthorizedException::new);
	}
}
