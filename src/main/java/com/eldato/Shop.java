/*
 * Plain holder for one shop record, an int id and three strings, filled through the four-argument
 * constructor or through the setters after the empty one.
 */
package com.eldato;

/**
 * One row of DBHandler's "shops" table: id, name, address and internals.
 */
public class Shop {
    private int id;
    private String name;
    private String address;
    private String internals;

    /**
     * Leaves id at 0 and the three strings null until the setters fill them.
     */
    public Shop() {
    }

    public Shop(int id, String name, String address, String internals) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.internals = internals;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInternals() {
        return internals;
    }

    public void setInternals(String internals) {
        this.internals = internals;
    }
}
