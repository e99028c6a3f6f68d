/*
 * Response listing location name strings with an acknowledgement; reqType is fixed, so only
 * respAck and loc are set through the builder.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetLocationNamesResponse implements Response {
	private final String reqType = "LocNamesReq";
	private String respAck;
	private List<String> loc;
}
