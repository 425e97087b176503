/*
 * Hashes a string and returns the digest as lowercase hex. md5 and SHA512 hash the string's
 * default-charset bytes, while SHA1 hashes its ISO-8859-1 bytes. md5 swallows any failure and
 * returns an empty string, and SHA512 returns an empty string only when the algorithm is
 * unavailable. SHA1 passes its checked exceptions on to the caller.
 */
package com.obdafen.android.sdk;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

@SuppressWarnings("all")
class Crypt {

    protected final static String md5(final String s) {
        final String MD5 = "md5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // %02X pads each byte to two uppercase digits, so 0x0A becomes "0A"; the whole
                // string is lowercased before returning.
                String h = String.format("%02X", messageDigest[i]);
                hexString.append(h);
            }

            return hexString.toString().toLowerCase(Locale.getDefault());
        } catch (Exception e) {
        }
        return "";
    }

    // hex encoding function
    private static String convertToHex(byte[] data) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            // The do-while runs exactly twice per byte, with two_halfs going 0 then 1. The first
            // pass emits the high nibble and the second the low one, so byte 0x3C yields '3' then
            // 'c'.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;

            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    sb.append((char) ('0' + halfbyte));
                else
                    sb.append((char) ('a' + (halfbyte - 10)));

                // Switches to the low nibble for the second pass of the loop.
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return sb.toString();
    }

    // SHA1 hash function
    public static String SHA1(String input)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
        // Passing input.length() as the byte count matches the array length, because ISO-8859-1
        // encodes every char as exactly one byte.
        mDigest.update(input.getBytes("iso-8859-1"), 0, input.length());
        byte[] sha1hash = mDigest.digest();
        return convertToHex(sha1hash);
    }

    protected final static String SHA512(String passwd) {

        String sha512 = ""; // SHA-512
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-512");
            digest.update(passwd.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                byte b = messageDigest[i];
                // Integer.toHexString sign-extends negative bytes, so -128 gives "ffffff80". The
                // padding loop and the two-character substring bring every byte to two digits: 5
                // becomes "05" and -128 becomes "80".
                String s = Integer.toHexString(b);
                while (s.length() < 2) {
                    s = '0' + s;
                }
                s = s.substring(s.length() - 2);
                hexString.append(s);

            }
            sha512 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.d("Exception", e.getMessage());
        }
        return sha512;
    }

}
