/*
 * Holds an integration partner's name and version. The factory rejects a null or empty value for
 * either one before building the pair.
 */
package app.omid.impl;

import app.omid.util.ArgChecker;

public class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(final String name, final String version) {
        ArgChecker.checkNotEmpty(name, "Name is null or empty");
        ArgChecker.checkNotEmpty(version, "Version is null or empty");
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }
    public String getVersion() { return version; }
}
