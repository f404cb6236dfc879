/*
 * Holds a start moment in several forms: date_time, date, time and timezone as strings, plus a
 * long timestamp. None of them is derived from another, so they can disagree. Ordering should
 * compare timestamp numerically, since the strings compare only as text. The timestamp is 0 until
 * set.
 */
package com.bradalin.airscore.Model;

public class StartingAt {
    private String date_time;
    private String date;
    private String time;
    private long timestamp;
    private String timezone;

    public StartingAt() {
    }

    public String getDateTime() {
        return date_time;
    }

    public void setDateTime(String date_time) {
        this.date_time = date_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
