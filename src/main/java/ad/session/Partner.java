/*
 * Pairs a partner name with a version; because the constructor is private, create is the only way
 * to build one, and it rejects a null or empty name or version.
 */
package ad.session;

import ad.util.Validator;

/** Represents a Partner. */
public class Partner {
  private final String name;
  private final String version;

  private Partner(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static Partner create(String name, String version) {
    Validator.checkNotEmpty(name, "Name is null or empty");
    Validator.checkNotEmpty(version, "Version is null or empty");

    return new Partner(name, version);
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
