package com.belrero.nci.realtime.api;

import com.belrero.nci.realtime.api.modells.Alarm;

/**
 * Callbacks for incoming alarms and websocket closure, plus re-enabling the connection.
 */
public interface AlarmReceiver {
  void onAlarm(Alarm alarm);
  void onWebsocketClose();
  void enableConnection();
}
