/*
 * Extracts the identification token from the URI of the Spring Web Services request bound to the
 * current thread. It reads the connection from the transport context and matches the URI path
 * against /ws/<token>. With no context or connection, an unparsable URI, or a path that doesn't
 * match, it yields empty.
 */
package com.belrero.nci.ws.service.common;

import java.net.URISyntaxException;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.transport.WebServiceConnection;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;

class TokenContextHolder {

	 private static final Logger log = LoggerFactory.getLogger(TokenContextHolder.class);
	
	/**
	 * Group 1 is the first path segment after /ws/, cut at a dot or slash: "/ws/abc.wsdl" and
	 * "/ws/abc/x" both give "abc", while "/ws/" doesn't match because at least one character is
	 * required.
	 */
	private static final Pattern TOKEN_FORMAT = Pattern.compile("^\\/ws\\/([^\\.\\/]+).*$");
	
	private TokenContextHolder() {}
	
	public static Optional<String> getToken() {
		// Outside a web-service request, such as on a background thread, no context is bound and
		// the result is empty.
		TransportContext transportContext = TransportContextHolder.getTransportContext();
		if (transportContext == null) {
			return Optional.empty();
		}
		WebServiceConnection connection = transportContext.getConnection();
		if (connection == null) {
			return Optional.empty();
		}
		try {
			return getToken(connection.getUri().getPath());
		} catch (URISyntaxException e) {
	        log.error("Error obtaining the token", e);
		}
		return Optional.empty();
	}    


	public static Optional<String> getToken(String path) {
		Matcher matcher = TOKEN_FORMAT.matcher(path);
		if (!matcher.matches()) {
			return Optional.empty();
		}
		// On a match, group 1 is never null because its + requires at least one character, so a
		// match always yields a present value.
		return Optional.ofNullable(matcher.group(1));
	}
}
