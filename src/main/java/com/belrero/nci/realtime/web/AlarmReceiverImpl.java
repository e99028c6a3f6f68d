/*
 * Connects the websocket layer to the realtime alarm service: enableConnection and
 * onWebsocketClose go to the websocket manager, and each alarm received is passed unchanged to
 * relayAlarm.
 */
package com.belrero.nci.realtime.web;

import com.belrero.nci.realtime.api.AlarmReceiver;
import com.belrero.nci.realtime.api.RealtimeAlarmService;
import com.belrero.nci.realtime.api.modells.Alarm;

public class AlarmReceiverImpl implements AlarmReceiver {

    RealtimeAlarmService realtimeAlarmService;

    WebsocketAlarmManager websocketManager;

    @Override
    public void enableConnection() {
        websocketManager.connect();
    }

    @Override
    public void onAlarm(Alarm alarm) {
        realtimeAlarmService.relayAlarm(alarm);
    }

    @Override
    public void onWebsocketClose() {
        // In WebsocketAlarmManagerImpl, disconnect stops the connection and connects again, so a
        // closed socket leads to a new connection.
        websocketManager.disconnect();
    }

    public AlarmReceiverImpl(final RealtimeAlarmService realtimeAlarmService, final WebsocketAlarmManager websocketManager) {
        this.realtimeAlarmService = realtimeAlarmService;
        this.websocketManager = websocketManager;
    }


}
