/*
 * Checks a mobile number by delegating to PhoneUtils.isPhoneNumber.
 */
package com.spark.peak.utils;

public class ValidateUtils {

    public static boolean isMobileNumber(String phone) {
        return PhoneUtils.isPhoneNumber(phone);
    }
}
