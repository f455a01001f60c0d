package com.allator.data.beans;

/** A mall the server offers on the picker. */
public class AvailableMall {
    public int id;
    public String title;
    public String logo;
    public String worktime;
    public String phone;
    public double lat;
    public double lon;
    public int floorCount;
}
