/*
 * Holds the signed-in account as read-only fields, which stay at 0 or null unless a
 * reflection-based JSON reader fills them, since the class has no setters or constructor
 * arguments.
 */
package com.domain.network.api.realdebrid.model;

/** Answer of rest/1.0/user: the signed-in Real-Debrid account. */
public class RealDebridUserInfor {
    private long id;
    private String username;
    private String email;
    private long points;
    private String type;
    private long premium;
    private String expiration;

    public long getId() { return id; }
    public String getUsername() { return username; }
    public String getEmail() { return email; }
    public long getPoints() { return points; }
    public String getType() { return type; }
    public long getPremium() { return premium; }
    public String getExpiration() { return expiration; }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "UserName: " + username + "\nEmail: " + email + "\nType: " + type + "\nExpired At: " + expiration;
    }
}
