// Stand-in for AdColony's AdColonyAdOptions: per-request ad options (none are used).
package com.adcolony.sdk;

/**
 * Empty here, unlike AdColony's class, which has option setters such as enableConfirmationDialog.
 */
public class AdColonyAdOptions {
}
