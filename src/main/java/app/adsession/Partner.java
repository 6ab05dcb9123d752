/*
 * Holds a partner name and version that createPartner has validated as non-empty before the
 * private constructor runs.
 */
package app.adsession;

import omid.bridge.SessionValidator;

public class Partner {
    public final String partnerName;
    public final String partnerVersion;

    private Partner(String partnerName, String partnerVersion) {
        this.partnerName = partnerName;
        this.partnerVersion = partnerVersion;
    }

    /**
     * Rejects null or empty name and version, so every Partner carries both values.
     */
    public static Partner createPartner(String name, String version) {
        SessionValidator.checkNotEmpty(name, "Name is null or empty");
        SessionValidator.checkNotEmpty(version, "Version is null or empty");
        return new Partner(name, version);
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public String getPartnerVersion() {
        return this.partnerVersion;
    }
}
