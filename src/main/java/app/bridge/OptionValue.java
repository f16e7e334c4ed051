/*
 * Keeps only the prefixes string and includeContacts flag from its constructor arguments; name and
 * imgid are not stored.
 */
package app.bridge;

public class OptionValue {
    public String value;
    public boolean flag;

    public OptionValue(String name, String prefixes, int imgid, boolean includeContacts) {
        value = prefixes;
        flag = includeContacts;
    }
}
