/*
 * Response to a logoff request: the request type is fixed to Logoff, and only the acknowledgement
 * is set, by builder or setter.
 */
package com.belrero.nci.ws.api.login;

import com.belrero.nci.ws.api.Response;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@EqualsAndHashCode
@ToString
public class LogoffResponse implements Response {

	/**
	 * Initialized final field, so the builder cannot change it.
	 */
	@Getter(onMethod = @__({ @Override }))
	private final String reqType = "Logoff";

	@Getter(onMethod = @__({ @Override }))
	@Setter
	private String respAck;

}
