/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV that are both derived
 * from a password by PBKDF2. encrypt draws a random salt, derives key and IV from it, and returns
 * Base64 of the salt followed by the ciphertext. decrypt splits that salt back off and derives the
 * same pair, so both sides must share the password and these constants.
 */
package au.com.ixvoza.dreamlabapp.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

private const val CIPHER = "AES"
private const val PBE_ALGORITHM = "PBKDF2WithHmacSHA1"
private const val CIPHER_TRANSFORMATION = "$CIPHER/CBC/PKCS5Padding"
private const val SALT_LENGTH_BYTES = 8
private const val IV_LENGTH_BYTES = 16
private const val KEY_LENGTH_BYTES = 32
private const val BYTE_LENGTH_BITS = 8
private const val PBE_ITERATION_COUNT = 50
private const val BASE64_FLAGS: Int = Base64.NO_WRAP

//Encrypt the plain text given
fun encrypt(plainText: String, password: String): String {
    val salt = ByteArray(SALT_LENGTH_BYTES)
    SecureRandom().nextBytes(salt)

    val (key, iv) = generateKeyFromPassword(password, salt)

    val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, key, iv)

    val cipherText = cipher.doFinal(plainText.toByteArray())
    // The salt goes in front so decrypt can recover it; NO_WRAP keeps the output on one line.
    return Base64.encodeToString(salt + cipherText, BASE64_FLAGS)
}

//Decrypt the cypher text given
fun decrypt(encryptedValue: String, password: String): String {
    val cipherText = Base64.decode(encryptedValue, BASE64_FLAGS)
    // The first 8 bytes are the salt. Input shorter than 8 bytes makes copyOfRange throw.
    val (salt, cipherTextBytes) = cipherText.partition(SALT_LENGTH_BYTES)
    val (key, iv) = generateKeyFromPassword(password, salt)

    val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
    cipher.init(Cipher.DECRYPT_MODE, key, iv)

    val plainText = cipher.doFinal(cipherTextBytes)
    return String(plainText)
}

//Derive the AES key and IV from the password and salt
fun generateKeyFromPassword(
    password: String,
    salt: ByteArray
): Pair<SecretKeySpec, IvParameterSpec> {
    val factory: SecretKeyFactory = SecretKeyFactory.getInstance(PBE_ALGORITHM)
    val spec =
        PBEKeySpec(
            password.toCharArray(),
            salt,
            PBE_ITERATION_COUNT,
            (KEY_LENGTH_BYTES + IV_LENGTH_BYTES) * BYTE_LENGTH_BITS
        )
    val secretKey = factory.generateSecret(spec)
    // The first 32 bytes become an AES-256 key, and the remaining 16 become the IV.
    val (key, iv) = secretKey.encoded.partition(KEY_LENGTH_BYTES)

    return SecretKeySpec(key, CIPHER) to IvParameterSpec(iv)
}

//Split the array into the parts before and from the pivot index
private fun ByteArray.partition(pivotIndex: Int): Pair<ByteArray, ByteArray> {
    val first = copyOfRange(0, pivotIndex)
    val second = copyOfRange(pivotIndex, size)
    return first to second
}

//Decode a string of three-digit octal character codes
fun String.decode(): String {
    // An empty string passes this check and yields an empty result.
    if (length % 3 != 0) throw IllegalStringLengthException()
    // For example, "101" parses in base 8 to 65, giving 'A'. A digit 8 or 9 makes toInt throw.
    return chunked(3).joinToString("") { it.toInt(8).toChar().toString() }
}
