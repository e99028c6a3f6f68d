package com.belrero.nci.ws.service.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * One device of a facility: its id and its MAC address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Value
public class DeviceView {
	String id;
	/**
	 * The MAC is what SOAP clients see as the badge id. The id goes into rdq device lookups, e.g.
	 * aa:01 maps to device d1.
	 */
	String mac;

	@JsonCreator
	public DeviceView(@JsonProperty("id") String id, @JsonProperty("mac") String mac) {
		this.id = id;
		this.mac = mac;
	}
}
