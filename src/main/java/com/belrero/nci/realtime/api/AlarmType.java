package com.belrero.nci.realtime.api;

/**
 * Kinds of alarm; the relay service forwards only CAREGIVER_ALARM.
 */
public enum AlarmType {
  RESIDENT_ALARM, CAREGIVER_ALARM, RESIDENT_BADGE_SOS_ALARM, RESIDENT_WELL_BEING_ALARM, ROOM_ALARM
}
