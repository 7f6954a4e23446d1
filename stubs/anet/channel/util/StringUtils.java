// Stand-in for anet.channel.util.StringUtils (Taobao network lib shipped with Umeng push): isBlank only.
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
