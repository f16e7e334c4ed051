// Stand-in for AdColony's internal events-database listener type.
package com.adcolony.sdk;

public class EventsDatabaseListener {
}
