package org.feezu.liuli.timeselector;

/**
 * 工具类
 */
public class Utils {

    public static class TextUtil {

        /**
         * null、空串、"null"（不分大小写）或只含空格、制表符、回车、换行时为 true
         */
        public static boolean isEmpty(String input) {
            if (input == null || "".equals(input) || "null".equalsIgnoreCase(input)) {
                return true;
            }
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        }
    }
}
