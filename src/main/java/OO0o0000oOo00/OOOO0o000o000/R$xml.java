/*
 * Gives each XML resource name its int id as a compile-time constant, laid out like the raw table:
 * name-sorted fields with rising values, a final class, a private constructor, and values that
 * javac inlines into readers.
 */
package OO0o0000oOo00.OOOO0o000o000;

public final class R$xml {
    public static final int bd_file_paths = 2132082688;
    public static final int debug_panel_file_paths = 2132082689;
    public static final int file_path_camera = 2132082690;
    public static final int gdt_file_path = 2132082691;
    public static final int gma_ad_services_config = 2132082692;
    public static final int image_share_filepaths = 2132082693;
    public static final int mb_provider_paths = 2132082694;
    public static final int network_security_config = 2132082695;
    public static final int pg_file_path = 2132082696;
    public static final int remote_config_defaults = 2132082697;
    public static final int tt_file_paths = 2132082702;
    public static final int util_code_provider_paths = 2132082703;

    private R$xml() {
    }
}
