/*
 * Maps the alarm feed's JSON alarm payload onto immutable views and turns it into the domain
 * Alarm. Jackson builds AlarmView and its nested CaregiverView, RoomView and WardView through
 * their annotated constructors and skips any JSON property none of them names. asAlarm then copies
 * each field into the model builders, descending into caregiver and room, while RoomView.asRoom
 * converts the ward inline. A nested object absent from the JSON stays null all the way through
 * instead of becoming an empty model object.
 */
package com.belrero.nci.realtime.web.view;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.belrero.nci.realtime.api.AlarmType;
import com.belrero.nci.realtime.api.modells.Alarm;
import com.belrero.nci.realtime.api.modells.Caregiver;
import com.belrero.nci.realtime.api.modells.Room;
import com.belrero.nci.realtime.api.modells.Ward;

import java.time.ZonedDateTime;
import java.util.UUID;

import lombok.Value;

/**
 * An alarm as pushed by the alarm feed inside an "AlarmView" envelope.
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmView {
    UUID id;
    AlarmType type;
    ZonedDateTime created;
    CaregiverView caregiver;
    RoomView room;

    /**
     * Jackson passes the value of each named JSON key here; by Jackson's default, a key missing
     * from the payload arrives as null, and no field is checked.
     */
    @JsonCreator
    public AlarmView(@JsonProperty("id") UUID id, @JsonProperty("type") AlarmType type,
        @JsonProperty("created") ZonedDateTime created, @JsonProperty("caregiver") CaregiverView caregiver,
        @JsonProperty("room") RoomView room) {
        this.id = id;
        this.type = type;
        this.created = created;
        this.caregiver = caregiver;
        this.room = room;
    }

    /**
     * Nested views are converted only when present, so an alarm without caregiver or room yields
     * an Alarm whose caregiver or room is null; id, type and created pass through unchanged, nulls
     * included.
     */
    public Alarm asAlarm() {
        return Alarm.builder()
            .id(id)
            .type(type)
            .created(created)
            .caregiver(caregiver == null ? null : caregiver.asCaregiver())
            .room(room == null ? null : room.asRoom())
            .build();
    }

    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CaregiverView {
        String name;
        String number;
        String badge;

        @JsonCreator
        public CaregiverView(@JsonProperty("name") String name, @JsonProperty("number") String number,
            @JsonProperty("badge") String badge) {
            this.name = name;
            this.number = number;
            this.badge = badge;
        }

        Caregiver asCaregiver() {
            return Caregiver.builder().name(name).number(number).badge(badge).build();
        }
    }

    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RoomView {
        UUID id;
        String number;
        WardView ward;
        UUID facilityId;

        @JsonCreator
        public RoomView(@JsonProperty("id") UUID id, @JsonProperty("number") String number,
            @JsonProperty("ward") WardView ward, @JsonProperty("facilityId") UUID facilityId) {
            this.id = id;
            this.number = number;
            this.ward = ward;
            this.facilityId = facilityId;
        }

        /**
         * WardView has no converter of its own, so the Ward is rebuilt from its getters inside
         * this builder chain; a missing ward leaves the Room's ward null.
         */
        Room asRoom() {
            return Room.builder()
                .id(id)
                .number(number)
                .ward(ward == null ? null : Ward.builder().id(ward.getId()).name(ward.getName()).build())
                .facilityId(facilityId)
                .build();
        }
    }

    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WardView {
        UUID id;
        String name;

        @JsonCreator
        public WardView(@JsonProperty("id") UUID id, @JsonProperty("name") String name) {
            this.id = id;
            this.name = name;
        }
    }
}
