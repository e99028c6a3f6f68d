/*
 * Contract for opening and closing the alarm websocket connection.
 */
package com.belrero.nci.realtime.web;

public interface WebsocketAlarmManager {
    void connect();

    void disconnect();
}
