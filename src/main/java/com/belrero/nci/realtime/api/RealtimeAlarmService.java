package com.belrero.nci.realtime.api;

import com.belrero.nci.realtime.api.modells.Alarm;

/**
 * Relays single alarms outward and starts intake of incoming alarms.
 */
public interface RealtimeAlarmService {
  void relayAlarm(Alarm alarm);
  void startAlarmIntake();
}
