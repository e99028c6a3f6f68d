/*
 * Filters incoming alarms down to caregiver alarms and pushes each one to the outbound connector.
 * startAlarmIntake only asks the websocket manager to connect. A send failure makes the service
 * disconnect the websocket manager instead of propagating the error.
 */
package com.belrero.nci.realtime.service;

import com.belrero.nci.realtime.api.AlarmType;
import com.belrero.nci.realtime.api.NciConnector;
import com.belrero.nci.realtime.api.RealtimeAlarmService;
import com.belrero.nci.realtime.api.modells.Alarm;
import com.belrero.nci.realtime.web.WebsocketAlarmManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealtimeAlarmServiceImpl implements RealtimeAlarmService {

  private static final Logger log = LoggerFactory.getLogger(RealtimeAlarmServiceImpl.class);

  private NciConnector nciConnector;
  private WebsocketAlarmManager websocketAlarmManager;

  @Override
  public void relayAlarm(Alarm alarm) {
    log.debug("relaying: {}", alarm);
    // Alarms of any other type, or with a null type, are logged and then dropped silently.
    if (filterAlarm(alarm)) {
      try {
        nciConnector.sendAlarm(alarm);
      } catch (Exception e) {
        // The exception is swallowed, so the caller never sees the failure. Its only effect is
        // that the websocket connection is dropped.
        websocketAlarmManager.disconnect();
      }
    }
  }

  @Override
  public void startAlarmIntake() {
    websocketAlarmManager.connect();
  }

  // Only caregiver alarms are relayed
  private boolean filterAlarm(Alarm alarm) {
    // Calling equals on the constant makes a null type return false instead of throwing.
    return AlarmType.CAREGIVER_ALARM.equals(alarm.getType());
  }

  public RealtimeAlarmServiceImpl(final NciConnector nciConnector, final WebsocketAlarmManager websocketAlarmManager) {
    this.nciConnector = nciConnector;
    this.websocketAlarmManager = websocketAlarmManager;
  }
}
