/*
 * Wraps a message value together with a type string; the public constructor takes the type from
 * the value's simple class name, so an AlarmView value gets the type AlarmView.
 */
package com.belrero.nci.realtime.web.view;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = WebSocketEnvelopeDeserializer.class )
public class WebSocketEnvelope<T> {
    protected String type;
    protected T value;

    public WebSocketEnvelope(T value) {
        this.value = value;
        // The value must not be null, because its class supplies the type.
        this.type = value.getClass().getSimpleName();
    }

    private WebSocketEnvelope(String type, T value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setValue(final T value) {
        this.value = value;
    }

    public WebSocketEnvelope() {

    }
}
