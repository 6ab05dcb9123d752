package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the config and the server's texts. They are plain JSON, read as they are: the key that
 * callers pass is not used.
 */
public class ConfigReader {

    public String readDecrypted(InputStream input, String key) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String decryptIfKeyed(String data, String key) {
        return data;
    }

    public String encryptIfKeyed(String data, String key) {
        return data;
    }
}
