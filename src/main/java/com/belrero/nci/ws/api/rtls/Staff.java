/*
 * Immutable staff record whose builder goes through the constructor, which turns null names into
 * empty strings but keeps a null staffId or badgeType as null.
 */
package com.belrero.nci.ws.api.rtls;

import lombok.Builder;
import lombok.Value;

@Value
public class Staff {
	String staffId;
    String badgeType;
    String lastName;
    String firstName;
    
    // Missing names are stored as empty strings
    @Builder
    public Staff(String staffId, String badgeType, String lastName, String firstName) {
        this.staffId = staffId;
        this.badgeType = badgeType;
         
        this.lastName = lastName == null ? "" : lastName;
        this.firstName = firstName == null ? "" : firstName;
    }
}
