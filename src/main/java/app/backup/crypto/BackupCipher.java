/*
 * Encrypts and decrypts backup byte arrays with AES/GCM and a 128-bit tag. The key comes from
 * BackupKeyManager, derived either from a password the caller passes or from the password stored
 * in SharedPreferences. The random nonce also serves as the key-derivation salt, so decrypt must
 * first read the nonce back before it can rebuild the key. encrypt writes a frame of nonce length,
 * nonce and ciphertext, and decrypt parses that frame; both calls must make the same choice
 * between a given password and null.
 */
package app.backup.crypto;

import android.content.SharedPreferences;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class BackupCipher {
    private final BackupKeyManager keyProvider = new BackupKeyManager();

    public final byte[] decrypt(SharedPreferences sharedPref, String encryptPassword, byte[] encryptedData) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ByteBuffer wrap = ByteBuffer.wrap(encryptedData);
        // ByteBuffer reads big-endian by default, matching putInt in encrypt; input shorter than
        // four bytes throws BufferUnderflowException here.
        int size = wrap.getInt();
        // Only lengths 12 to 15 pass, and encrypt always writes 12.
        if (!(size >= 12 && size < 16)) {
            throw new IllegalArgumentException("Nonce size is incorrect. Make sure that the incoming data is an AES encrypted file.");
        }
        byte[] nonce = new byte[size];
        wrap.get(nonce);
        // A null password selects the stored preference password; either way the nonce is the
        // PBKDF2 salt, so a different nonce gives a different key.
        SecretKey keyFromPassword = encryptPassword != null ? keyProvider.keyFromPassword(encryptPassword, nonce) : keyProvider.getOrCreateKey(sharedPref, nonce);
        // The remainder is the ciphertext followed by the 16-byte GCM tag.
        byte[] cipherBytes = new byte[wrap.remaining()];
        wrap.get(cipherBytes);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is 128 bits.
        cipher.init(Cipher.DECRYPT_MODE, keyFromPassword, new GCMParameterSpec(128, nonce));
        // doFinal checks the tag, so a wrong key or altered bytes throw AEADBadTagException, a
        // BadPaddingException, instead of returning data.
        return cipher.doFinal(cipherBytes);
    }

    public final byte[] encrypt(SharedPreferences sharedPref, String encryptPassword, byte[] data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // A fresh nonce per call also means a fresh salt, so every encryption runs PBKDF2 and uses
        // its own key.
        byte[] nonce = new byte[12];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(nonce);
        SecretKey keyFromPassword = encryptPassword != null ? keyProvider.keyFromPassword(encryptPassword, nonce) : keyProvider.getOrCreateKey(sharedPref, nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFromPassword, new GCMParameterSpec(128, nonce));
        // The output is the plaintext length plus 16 tag bytes.
        byte[] doFinal = cipher.doFinal(data);
        // Layout: nonce length (int), nonce, ciphertext
        ByteBuffer allocate = ByteBuffer.allocate(16 + doFinal.length);
        // The 16 in the allocation is the 4-byte length field plus the 12-byte nonce; for example,
        // 100 bytes of data give 116 bytes of ciphertext and a 132-byte frame.
        allocate.putInt(12);
        allocate.put(nonce);
        allocate.put(doFinal);
        return allocate.array();
    }
}
