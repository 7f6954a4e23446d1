package com.solveren.haima.util;

/**
 * 输入规则校验 (password, codes, phone numbers, accounts). Every check is false for null.
 */
public class PwdRuleUtil {

    private static boolean matches(String s, String regex) {
        return s != null && s.matches(regex);
    }

    /**
     * Password: 6 to 20 characters without spaces. Some screens apply it to the SMS code, which
     * therefore passes as well.
     */
    public static boolean checkPwd(String pwd) {
        return matches(pwd, "\\S{6,20}");
    }

    /**
     * SMS verification code: 4 to 6 digits.
     */
    public static boolean checkCode(String code) {
        return matches(code, "\\d{4,6}");
    }

    /**
     * Phone number of any region: 5 to 15 digits.
     */
    public static boolean newPhone(String phone) {
        return matches(phone, "\\d{5,15}");
    }

    /**
     * Mainland mobile number.
     */
    public static boolean isPhone(String phone) {
        return matches(phone, "1[3-9]\\d{9}");
    }

    /**
     * Login account: a phone number, an e-mail address or a 4 to 30 character account name.
     */
    public static boolean CheckAccount(String account) {
        return isEmail(account) || matches(account, "[A-Za-z0-9_]{4,30}");
    }

    public static boolean isEmail(String email) {
        return matches(email, "[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * Mainland ID number: 18 characters with a valid check digit, or the old 15-digit form.
     */
    public static boolean isLegalId(String id) {
        if (matches(id, "[1-9]\\d{14}")) {
            return true;
        }
        if (!matches(id, "[1-9]\\d{16}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * WeChat id: 6 to 20 characters, starting with a letter.
     */
    public static boolean isWX(String wx) {
        return matches(wx, "[a-zA-Z][-_a-zA-Z0-9]{5,19}");
    }

    /**
     * QQ number: 5 to 11 digits, no leading zero.
     */
    public static boolean isQQ(String qq) {
        return matches(qq, "[1-9]\\d{4,10}");
    }
}
