package com.torlelia.vi.location;

/**
 * DTO for data communication with the native location engine.
 */
public class LocationDataJNI {

    public LocationStruct locationStruct;
    public UserParams userParams;

    public LocationDataJNI(LocationStruct locationStruct, UserParams userParams) {
        this.locationStruct = locationStruct;
        this.userParams = userParams;
    }
}
