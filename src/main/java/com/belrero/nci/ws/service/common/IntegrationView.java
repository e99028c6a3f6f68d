package com.belrero.nci.ws.service.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * The integration a token belongs to, as the config app describes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Value
public class IntegrationView {
	/**
	 * Kept as a String and placed into config and rdq URL paths, as in /facilities/fac-a/devices
	 * in the tests.
	 */
	String facilityId;

	@JsonCreator
	public IntegrationView(@JsonProperty("facilityId") String facilityId) {
		this.facilityId = facilityId;
	}
}
