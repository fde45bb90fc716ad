package com.cydalin.mobilego.daemon.target;

/**
 * One call-log row as the peer sees it; every field is text.
 */
public interface CallLogRecord extends ITarget, IdRecord {
    String getContactId();

    String getCountryISO();

    String getDuration();

    String getGeocodedLocation();

    String getName();

    String getNormalizedNumber();

    String getNumber();

    String getTime();

    String getType();

    void setContactId(String contactId);

    void setCountryISO(String countryISO);

    void setDuration(String duration);

    void setGeocodedLocation(String geocodedLocation);

    void setName(String name);

    void setNormalizedNumber(String normalizedNumber);

    void setNumber(String number);

    void setTime(String time);

    void setType(String type);
}
