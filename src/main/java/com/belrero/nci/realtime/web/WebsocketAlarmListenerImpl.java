/*
 * Forwards both websocket callbacks unchanged to an AlarmReceiver, so alarms and close events
 * reach the receiver.
 */
package com.belrero.nci.realtime.web;

import com.belrero.nci.realtime.api.AlarmReceiver;
import com.belrero.nci.realtime.api.modells.Alarm;

public class WebsocketAlarmListenerImpl implements WebsocketAlarmListener {
    private final AlarmReceiver alarmReceiver;

    @Override
    public void onAlarm(Alarm alarm) {
        alarmReceiver.onAlarm(alarm);
    }

    @Override
    public void onWebsocketClose() {
        // In AlarmReceiverImpl, this leads to a reconnect.
        alarmReceiver.onWebsocketClose();
    }

    public WebsocketAlarmListenerImpl(final AlarmReceiver alarmReceiver) {
        this.alarmReceiver = alarmReceiver;
    }
}
