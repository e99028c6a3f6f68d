package com.belrero.nci.realtime.web.view;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The value of an "error" envelope from the alarm feed; the handler only logs the raw message, so
 * no field of it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorView {
}
