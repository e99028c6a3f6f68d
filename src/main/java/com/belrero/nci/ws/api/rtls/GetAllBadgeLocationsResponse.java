package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Response payload for a {@code BadgeLocReq}.
 */
@Builder
@Getter
@EqualsAndHashCode
@ToString
public class GetAllBadgeLocationsResponse implements Response {

	/**
	 * Initialized final field, so the builder cannot change it; always "BadgeLocReq".
	 */
	@Getter(onMethod = @__({ @Override }))
	private final String reqType = "BadgeLocReq";

	/**
	 * The status of the request.
	 */
	@Getter(onMethod = @__({ @Override }))
	@Setter
	private String respAck;

	/**
	 * The locations being returned.
	 */
	@Setter
	private List<BadgeLocation> bLocations;

}
