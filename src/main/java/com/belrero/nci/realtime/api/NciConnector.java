package com.belrero.nci.realtime.api;

import com.belrero.nci.realtime.api.modells.Alarm;

/**
 * Outbound sink for a single alarm; the TCP implementation throws when a send fails.
 */
public interface NciConnector {
  void sendAlarm(Alarm alarm);
}
