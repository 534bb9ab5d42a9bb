/*
 * Encrypts a string with DES in CBC mode, using a fixed key and IV with PKCS5 padding, and returns
 * the ciphertext as Base64 text.
 */
package com.almerio.loan.api;

import android.annotation.SuppressLint;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {

    private static String desKey = "CHANGEME";
    private static byte[] desIv = { (byte)0x12, (byte)0x34, (byte)0x56, (byte)0x78, (byte)0x90, (byte)0xAB, (byte)0xCD, (byte)0xEF };

    /**
     * DES加密，密钥为8位
     * @param valueStr 原始数据 字符串
     * @return 以字符串形式返回
     */
    @SuppressLint("TrulyRandom")
    public static String encrypt(String valueStr){
        String encryptedStr = "";
        try {
            IvParameterSpec iv = new IvParameterSpec(desIv);
            DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
            SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            // getBytes() with no charset uses the platform default, unlike the key, which is
            // encoded as UTF-8.
            byte[] encryptedData = cipher.doFinal(valueStr.getBytes());
            // Base64.DEFAULT inserts line breaks every 76 characters and adds a trailing newline.
            encryptedStr = Base64.encodeToString(encryptedData,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null input, returns an empty string instead of throwing.
        return encryptedStr;
    }
}
