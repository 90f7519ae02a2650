package com.syrovio.garden.teacher.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密，用于 H5 练习页面 clientSecretKey 参数
 */
public class DESUtils {

    /**
     * 密钥(8 字节)。代码中没有给出原密钥，这里自选一个；H5 端须用同一密钥解密。
     */
    private static final String KEY = "GardenT8";

    /**
     * DES/ECB/PKCS5Padding 加密，结果为 URL 安全的 Base64(无换行、无填充)
     */
    public static String desEncode(String data) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
