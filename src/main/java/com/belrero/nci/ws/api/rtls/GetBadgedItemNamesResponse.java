/*
 * Response carrying a staff list and an acknowledgement; Lombok generates accessors and a builder,
 * while reqType stays a fixed constant.
 */
package com.belrero.nci.ws.api.rtls;

import com.belrero.nci.ws.api.Response;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetBadgedItemNamesResponse implements Response {
	private final String reqType = "BadgedItemNamesReq";
	private String respAck;
	private List<Staff> staff;
}
