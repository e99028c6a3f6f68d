/*
 * Reads an envelope as a JSON tree, chooses the value's class from the type field, binds the value
 * node to that class and builds a new envelope around the result.
 */
package com.belrero.nci.realtime.web.view;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class WebSocketEnvelopeDeserializer extends JsonDeserializer {
    @Override
    public Object deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        JsonNode rootNode = parser.getCodec().readTree(parser);
        // A missing type field makes get return null and fails here; a field that is present but
        // not text is converted to text by asText.
        String type = rootNode.get("type").asText();
        JsonNode value = rootNode.get("value");


        switch (type) {
            case "AlarmView" -> {
                AlarmView alarmView = parser.getCodec().readValue(value.traverse(), AlarmView.class);
                return new WebSocketEnvelope<>(alarmView);
            }
            case "error" -> {
                ErrorView errorView = parser.getCodec().readValue(value.traverse(), ErrorView.class);
                // Built with the public constructor, so the returned envelope's type is ErrorView,
                // not error.
                return new WebSocketEnvelope<>(errorView);
            }
            default -> {
                throw new IOException("unknown subtype " + type );
            }
        }

    }
}
