/*
 * Mutable id/name pair that can only be filled through the two-argument constructor or the
 * setters, since there is no no-arg constructor.
 */
package com.brabetia.e_community.config;

public class SimpleBean {

    private String id;

    private String name;
    
    
    @Override
    public String toString() {
        // For example, id "3" and name "Park" print as SimpleBean [id=3, name=Park], and null
        // fields print as null.
        return "SimpleBean [id=" + id + ", name=" + name + "]";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SimpleBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
