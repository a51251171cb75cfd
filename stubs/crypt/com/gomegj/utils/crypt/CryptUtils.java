/*
 * Stand-in for com.gomegj.utils.crypt.CryptUtils (the app maker's crypto library), with the static
 * members the app calls. The stand-in server (stubs/server) mirrors these choices:
 * - RSA: "RSA/ECB/PKCS1Padding" with the public key of the X.509 certificate in the assets
 *   (public.cer); the data is cut into blocks of (key bytes - 11) and the cipher blocks are joined.
 * - AES: "AES/CBC/PKCS5Padding"; the AES key is the first 16 bytes of SHA-256 over the given key
 *   bytes; a random 16-byte IV is put in front of the cipher text.
 * - digest: HmacSHA256 keyed with the given key bytes over the UTF-8 bytes of data + time (decimal).
 */
package com.gomegj.utils.crypt;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAKey;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtils {
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /** The public key of the X.509 certificate (DER or PEM) in the named asset. */
    public static PublicKey loadPublicKey(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot load the public key from " + assetName, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int blockSize = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    public static byte[] RSAEncrypt(PublicKey publicKey, byte[] data) {
        try {
            return encryptByPublicKey(data, publicKey);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    public static byte[] AESEncrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return out;
    }

    public static byte[] AESDecrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    public static byte[] digest(String data, long time, byte[] key) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal((data + time).getBytes(StandardCharsets.UTF_8));
    }

    private static SecretKeySpec aesKey(byte[] key) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
