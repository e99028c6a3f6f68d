/*
 * Callbacks the websocket handler uses to report parsed alarms and the closing of a session.
 */
package com.belrero.nci.realtime.web;

import com.belrero.nci.realtime.api.modells.Alarm;

public interface WebsocketAlarmListener {
    void onAlarm(Alarm alarm);

    void onWebsocketClose();
}
