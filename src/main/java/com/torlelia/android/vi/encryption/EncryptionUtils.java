/*
 * Encrypts a file into another file and opens decrypting streams over encrypted files, using AES
 * ciphers built from one static key spec. Both operations first ask createCipher for a newly
 * initialised cipher in the mode they need. When that fails, the error is logged, encryptFile
 * returns false and openDecryptedStream returns absent. Encryption runs to completion inside
 * encryptFile, whereas decryption happens only as the caller reads the returned stream.
 */
package com.torlelia.android.vi.encryption;

import com.google.common.base.Optional;
import com.google.common.io.ByteStreams;
import com.torlelia.android.vi.log.AppLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {
    /**
     * Every cipher createCipher builds shares this spec, so files written by encryptFile decrypt
     * through openDecryptedStream with the same key.
     */
    private static final SecretKeySpec secretKey = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");

    /**
     * Each call encodes the constant string with the platform default charset into a new array;
     * the ciphers in this class do not read it.
     */
    public static byte[] getKeyBytes() {
        return "YOUR_64_BYTE_ENCRYPTION_KEY_PLACEHOLDER_XXXXXXXXXXXXXXXXXXXXXXXX".getBytes();
    }

    /**
     * The bare "AES" transformation leaves mode and padding to the provider's defaults. Any
     * exception from lookup or init is logged and becomes absent, so callers test isPresent
     * instead of catching.
     */
    private static Optional<Cipher> createCipher(int encryptMode) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(encryptMode, secretKey);
            return Optional.of(cipher);
        } catch (Exception e) {
            AppLogger.error("EncryptionUtils", "Failed to use the provided key. \n" + e.getMessage());
            return Optional.absent();
        }
    }

    public static boolean encryptFile(File srcFile, File toFile) {
        Optional<Cipher> cipher = createCipher(Cipher.ENCRYPT_MODE);
        if (!cipher.isPresent()) {
            AppLogger.warn("EncryptionUtils", "Cipher is not available; can't encrypt.");
            return false;
        }

        AppLogger.debug("EncryptionUtils", "Encrypting " + srcFile + " to " + toFile);
        // Try-with-resources closes the cipher stream, which writes the final block. Any
        // IOException, including a missing srcFile, yields false and can leave toFile partly
        // written.
        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(srcFile));
             CipherOutputStream outputStream = new CipherOutputStream(new FileOutputStream(toFile), cipher.get())) {
            ByteStreams.copy(inputStream, outputStream);
        } catch (IOException e) {
            AppLogger.errorWithThrowable("EncryptionUtils", "Failed to encrypt file.", e);
            return false;
        }

        return true;
    }

    /**
     * Returns a decrypting InputStream over the given file, or absent if no cipher is available.
     * Caller is responsible for closing the returned stream, which wraps the provided file.
     */
    public static Optional<InputStream> openDecryptedStream(File decryptFile) throws FileNotFoundException {
        Optional<Cipher> cipher = createCipher(Cipher.DECRYPT_MODE);
        if (!cipher.isPresent()) {
            return Optional.absent();
        }

        AppLogger.debug("EncryptionUtils", "Decrypting " + decryptFile);
        createCipher(Cipher.DECRYPT_MODE);
        InputStream inputStream = new BufferedInputStream(new FileInputStream(decryptFile));
        // The cast makes Optional.of produce Optional<InputStream>. The file is opened only after
        // the cipher check, so an absent result leaves no file open.
        return Optional.of((InputStream) new CipherInputStream(inputStream, cipher.get()));
    }
}
