/*
 * Turns passwords into 128-bit AES keys with PBKDF2-HMAC-SHA1 at 65536 iterations, using the
 * caller's byte array as the salt. getOrCreateKey generates a random password on first use, stores
 * it under "backupsecretkey" and reuses it on later calls. keyFromPassword derives a key from a
 * password the caller supplies. readFileBytes loads a file's contents, and Companion holds no
 * state.
 */
package app.backup.crypto;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;

public final class BackupKeyManager {

    public static final Companion Companion = new Companion(null);

    private final SecretKey deriveKey(String password, byte[] iv) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The same password and salt always yield the same 16-byte key, which is what lets
        // decryption rebuild the key from the stored nonce.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), iv, 65536, 128);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] encoded = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
        return new SecretKeySpec(encoded, "AES");
    }

    @SuppressLint("ApplySharedPref")
    public final SecretKey getOrCreateKey(SharedPreferences sharedPref, byte[] iv) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        // Null means no password has been stored yet.
        String string = sharedPref.getString("backupsecretkey", null);
        if (string == null) {
            // No stored password yet: build a random 15-character one from letters and the digits 1-9
            List<Character> list = CollectionsKt.plus(CollectionsKt.plus(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('1', '9'));
            SecureRandom secureRandom = new SecureRandom();
            Iterable<Integer> iterable = new IntRange(1, 15);
            Collection<Character> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<Integer> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                // nextInt(61) picks an index from 0 to 60 uniformly, once for each of the 15 range
                // steps.
                collection.add(list.get(secureRandom.nextInt(list.size())));
            }
            // This joins with an empty separator, prefix and postfix; a limit of -1 means nothing
            // is truncated.
            String generatedPassword = CollectionsKt.joinToString(collection, "", "", "", -1, "...", null);
            SecretKey key = deriveKey(generatedPassword, iv);
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putString("backupsecretkey", generatedPassword);
            // commit writes synchronously, so the password is stored before the key made from it
            // is returned and used.
            edit.commit();
            return key;
        }
        // The stored password is reused, but the key still changes with each salt.
        return deriveKey(string, iv);
    }

    public final SecretKey keyFromPassword(String encryptPassword, byte[] iv) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return deriveKey(encryptPassword, iv);
    }

    /**
     * Returns the file's bytes, in an array sized by FilesKt.readBytes to the file length.
     */
    public final byte[] readFileBytes(File file) throws IOException {
        byte[] bytes = FilesKt.readBytes(file);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        bufferedInputStream.read(bytes);
        bufferedInputStream.close();
        return bytes;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
