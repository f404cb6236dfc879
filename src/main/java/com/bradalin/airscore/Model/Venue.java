package com.bradalin.airscore.Model;

public class Venue {

    // Field name matches the JSON key used for reflective deserialization
    private VenueData VenueData;

    /**
     * Inside this class, the simple name VenueData in an expression means the field, which
     * obscures the type of the same name.
     */
    public VenueData getVenueData() {
        return VenueData;
    }

    public void setVenueData(VenueData venueData) {
        this.VenueData = venueData;
    }

}
