/* Stand-in backend (see StubServer): the server's half of the request encryption (RSA private key, AES). */
package stubserver;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Crypto {
    private static PrivateKey key;

    private static synchronized PrivateKey key() throws Exception {
        if (key == null) {
            try (InputStream in = Crypto.class.getResourceAsStream("/keys/private_key.der")) {
                byte[] der = new byte[4096];
                int n = 0;
                for (int r; (r = in.read(der, n, der.length - n)) > 0; ) {
                    n += r;
                }
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Arrays.copyOf(der, n)));
            }
        }
        return key;
    }

    /** Base64 of 256-byte RSA/PKCS#1 blocks, joined, as the app's CryptUtils writes them. */
    static String rsaDecrypt(String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, key());
        java.io.ByteArrayOutputStream plain = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += 256) {
            plain.write(c.doFinal(all, i, Math.min(256, all.length - i)));
        }
        return plain.toString("UTF-8");
    }

    /** Base64 of IV + AES/CBC, key = first 16 bytes of SHA-256("12345"). */
    static String aesDecrypt(String base64) {
        try {
            byte[] all = Base64.getDecoder().decode(base64);
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("12345".getBytes("UTF-8")), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), "UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
