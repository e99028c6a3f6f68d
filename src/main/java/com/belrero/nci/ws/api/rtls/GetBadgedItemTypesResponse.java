/*
 * Response listing badge type strings with an acknowledgement; reqType is a fixed constant that
 * the builder cannot set.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgedItemTypesResponse implements Response {
	private final String reqType = "BadgedItemTypesReq";
	private String respAck;
	private List<String> bTypes;
}
