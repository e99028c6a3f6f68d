/*
 * Subscription payload sent when the alarm websocket opens, holding a facility id and an
 * authorization string; Jackson writes it through the getters, and the no-argument constructor
 * lets it be created empty.
 */
package com.belrero.nci.realtime.web.view;

public class AlarmIntegrationsSubscriptionView {
    String facilityId;
    String authorization;

    public String getFacilityId() {
        return facilityId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setFacilityId(final String facilityId) {
        this.facilityId = facilityId;
    }

    public void setAuthorization(final String authorization) {
        this.authorization = authorization;
    }

    public AlarmIntegrationsSubscriptionView(final String facilityId, final String authorization) {
        this.facilityId = facilityId;
        this.authorization = authorization;
    }

    public AlarmIntegrationsSubscriptionView() {

    }
}
