/*
 * Three static helpers each fetch a key string from getSiteUrl and pass it, with their input, to a
 * new ConfigReader. decodeStream returns readDecrypted on a stream, decodeString returns
 * decryptIfKeyed on a string, and decodeFile returns encryptIfKeyed on a string. If the key lookup
 * throws, siteUrl stays null and the ConfigReader call still runs with that null key, so a failed
 * lookup never stops the call.
 */
package app.agreement;

import android.content.Context;

import java.io.InputStream;

import app.crypto.ConfigReader;

public class AgreementUrls {

    public static String decodeStream(Context context, InputStream input) {
        String siteUrl = null;
        try {
            siteUrl = getSiteUrl(context);
        } catch (UnsatisfiedLinkError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ConfigReader().readDecrypted(input, siteUrl);
    }

    public static String decodeString(Context context, String data) {
        String siteUrl = null;
        try {
            siteUrl = getSiteUrl(context);
        } catch (UnsatisfiedLinkError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ConfigReader().decryptIfKeyed(data, siteUrl);
    }

    public static String decodeFile(Context context, String data) {
        String siteUrl = null;
        try {
            siteUrl = getSiteUrl(context);
        } catch (UnsatisfiedLinkError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ConfigReader().encryptIfKeyed(data, siteUrl);
    }

    /**
     * Builds the key anew on each call from a fixed array of ASCII character bytes, decoded with
     * the platform default charset.
     */
    public static String getSiteUrl(Context context) {
        byte[] b = new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
        return new String(b);
    }
}
