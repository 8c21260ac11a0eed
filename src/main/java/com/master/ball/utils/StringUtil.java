/*
 * Static string helpers for the game. They cover null-tolerant comparison and parsing, padding and
 * stripping, bit flags, HTML font markup, and encoders that turn each decimal digit into an image
 * tag such as "#num5#". The removeCsv family parses a record held in a StringBuilder one field at
 * a time. Each call returns the front field and deletes it with its separator, so repeated calls
 * on the same buffer walk through the record in order. Resource lookups go through the UI context
 * from Config's controller.
 */
package com.master.ball.utils;

import android.app.Activity;
import android.content.Context;

import com.master.ball.config.Config;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * string工具类
 *
 */
public class StringUtil {
    /**
     * Encoding name that getBytes checks for; only with this name are the first two bytes, the
     * byte order mark, dropped.
     */
    public static final String UNICODE = "UNICODE";

    /**
     * Linear search: a null element matches only a null src, and a null array gives false.
     */
    public static boolean isStrIn(String src, String[] s) {
        boolean result = false;
        if (s != null) {
            for (int i = 0; i < s.length; i++) {
                if (s[i] == null) {
                    if (src == null) {
                        result = true;
                        break;
                    }
                } else {
                    if (s[i].equals(src)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static String trimLR(String str) {
        // Removes every whitespace character, including ones inside the text, not only at the
        // ends: " a b " becomes "ab".
        return str.replaceAll("\\s", "");
    }

    public static boolean isNull(String str) {
        // A whitespace-only string counts as null.
        return (str == null) || (str.trim().length() == 0);
    }

    public static String noNull(String str) {
        return (str == null) ? "" : str;
    }

    /**
     * Parses the trimmed text as a decimal int; null, blank, non-numeric ("12a") or out-of-range
     * input all yield 0.
     */
    public static int parseInt(String str) {

        int i = 0;

        if (!isNull(str)) {
            str = str.trim();
            try {
                i = Integer.parseInt(str);
            }
            catch (Exception e) {
                ;
            }
        }

        return i;
    }

    /**
     * 去除左侧的0
     *
     * @param str
     * @return
     */
    public static String intString(String str) {
        // strip with "right" removes leading characters, so "0070" becomes "70" and "000" becomes
        // "".
        return str != null ? strip(str, '0', "right") : str;
    }

    public static int countChar(String sStr, char ch) {
        int sum = 0;
        // Null or blank input counts 0, even when ch is a space and the input is all spaces.
        if (!isNull(sStr)) {
            for (int i = 0; i < sStr.length(); i++) {
                if (ch == sStr.charAt(i)) {
                    sum++;
                }
            }
        }

        return sum;
    }

    public static String getPadding(char repeat, int length) {
        StringBuffer buf = new StringBuffer();
        // A length of 0 or less returns "".
        while (buf.length() < length) {
            buf.append(repeat);
        }
        return buf.toString();
    }

    /**
     * 填充
     *
     * @param src
     * @param size
     * @return
     */
    public static String fill(String src, int size) {
        // Left-aligned: "ab" with size 4 gives "ab  ", and longer input is cut to size characters.
        return padding(src, ' ', size, "left");
    }

    public static String fill0(String src, int size) {
        // Right-aligned zero fill: "7" with size 3 gives "007".
        return padding(src, '0', size, "right");
    }

    /**
     * padding字符串，超长时截断
     *
     * @param src
     * @param padding
     * @param length
     * @param align   left：向左对齐，右边补充padding 否则：向右对齐，左边补充padding
     */
    public static String padding(String src, char padding, int length, String align) {
        String strReturn;
        String str;

        str = noNull(src);

        // Over-long text is cut to the first length characters and never padded; null is treated
        // as "".
        if (str.length() > length) {
            strReturn = str.substring(0, length);
        }
        else {
            StringBuffer buf = new StringBuffer();
            while (buf.length() < length - str.length()) {
                buf.append(padding);
            }
            String sPadding = buf.toString();
            // Any align other than "left", ignoring case, puts the padding in front.
            if ("left".equalsIgnoreCase(align))
                strReturn = str + sPadding;
            else
                strReturn = sPadding + str;
        }

        return strReturn;
    }

    /**
     * strip
     *
     * @param src
     * @param padding
     * @param align   left：向左对齐，右边去除padding 否则：向右对齐，左边去除padding
     * @return
     */
    public static String strip(String src, char padding, String align) {
        String strReturn;
        int i;

        src = noNull(src);

        // "left" drops trailing padding; if every character is padding, i ends at -1 and the
        // result is "".
        if ("left".equalsIgnoreCase(align)) {
            for (i = src.length() - 1; i >= 0; i--) {
                if (src.charAt(i) != padding) {
                    break;
                }
            }
            strReturn = src.substring(0, i + 1);
        }
        else {
            // Any other align drops leading padding; if every character is padding, i ends at the
            // length and the result is "".
            for (i = 0; i < src.length(); i++) {
                if (src.charAt(i) != padding) {
                    break;
                }
            }
            strReturn = src.substring(i, src.length());
        }

        return strReturn;
    }

    /**
     * 从StringBuilder中取出并删除指定区间
     *
     * @param buf
     * @param start
     * @param end
     * @return
     */
    public static String remove(StringBuilder buf, int start, int end) {
        // Start is inclusive and end exclusive; the returned text no longer exists in buf.
        String text = buf.substring(start, end);
        buf.delete(start, end);
        return text;
    }

    public static String remove(StringBuilder buf, String sSign) {
        String str2 = null;
        // The separator is deleted along with the text before it, and the text is returned
        // trimmed: buf "a ;b" with ";" returns "a" and leaves "b". Without the separator, buf is
        // left untouched and null is returned.
        int iSign = buf.indexOf(sSign);
        if (iSign == -1) {
            str2 = null;
        }
        else {
            str2 = buf.substring(0, iSign);
            buf.delete(0, iSign + sSign.length());
            str2 = str2.trim();
        }

        return str2;
    }

    /**
     * 取出CSV 第一项 ","
     *
     * @param buf
     * @return
     */

    public static String removeCsv(StringBuilder buf) {
        String str2;
        // With no comma left, the whole buffer is the last field and the buffer is emptied: "12,
        // x" returns "12" and leaves " x", and the next call returns "x".
        int iSign = buf.indexOf(",");
        if (iSign == -1) {
            str2 = buf.toString();
            buf.delete(0, buf.length());
        }
        else {
            str2 = buf.substring(0, iSign);
            buf.delete(0, iSign + 1);
        }

        return str2.trim();
    }

    public static byte[] removeCsvAry(StringBuilder buf) {
        String str2;
        String[] strAry;
        byte[] ary = null;

        // The front field holds bytes separated by pipes: "1|2|3,rest" gives {1,2,3} and leaves
        // "rest".
        int iSign = buf.indexOf(",");
        if (iSign == -1) {
            str2 = buf.toString();
            buf.delete(0, buf.length());
        }
        else {
            str2 = buf.substring(0, iSign);
            buf.delete(0, iSign + 1);

            // A non-numeric or out-of-range item makes Byte.valueOf throw NumberFormatException.
            strAry = str2.split("\\|");
            int l = strAry.length;
            ary = new byte[l];
            if (strAry == null || l < 1) {

            }
            else {
                for (int i = 0; i < l; i++) {
                    ary[i] = Byte.valueOf(strAry[i]);
                }
            }
        }
        return ary;
    }

    public static short[] removeCsvNumAry(StringBuilder buf) {
        String str2;
        String[] strAry;
        short[] ary = null;

        int iSign = buf.indexOf(",");
        // A quote marks a field that holds a comma-separated number list in quotes.
        int iPrefix = buf.indexOf("\"");

        // A plain field before any quote is skipped and null returned: buf `5,"1,2",x` loses "5,".
        // The next call then finds the comma at 2 after the quote at 0, parses "1,2" to {1,2} and
        // leaves "x".
        if (iSign != -1 && (iPrefix == -1 || iSign < iPrefix)) {

            buf.delete(0, iSign + 1);

        }
        else {
            // The closing quote is searched from index 1, so the opening quote is expected at
            // index 0. Deleting up to iSuffix+2 removes the closing quote and the comma after it.
            int iSuffix = buf.indexOf("\"", 1);
            if (iPrefix == -1) {
                str2 = buf.toString();
                buf.delete(0, buf.length());
            }
            else {
                str2 = buf.substring(iPrefix + 1, iSuffix);
                strAry = str2.split(",");
                int l = strAry.length;
                ary = new short[l];
                if (strAry == null || l < 1) {

                }
                else {
                    for (int i = 0; i < l; i++) {
                        // Each item must be a bare short; spaces or an empty item make parseShort
                        // throw.
                        ary[i] = Short.parseShort(strAry[i]);
                    }
                }
                buf.delete(0, iSuffix + 2);

            }
        }
        return ary;
    }

    public static String[] removeCsvStringAry(StringBuilder buf) {
        String str2;
        String[] strAry = null;

        // Same quoted layout as removeCsvNumAry: `"a,b",c` returns {"a","b"} and leaves "c".
        // Without a quote, the whole buffer is consumed.
        int iPrefix = buf.indexOf("\"");
        int iSuffix = buf.indexOf("\"", 1);

        if (iPrefix == -1) {
            str2 = buf.toString();
            buf.delete(0, buf.length());
        }
        else {
            str2 = buf.substring(iPrefix + 1, iSuffix);
            strAry = str2.split(",");
            buf.delete(0, iSuffix + 2);
        }
        return strAry;
    }

    public static String[] removeCsvStringAry_(StringBuilder buf) {
        String str2 = null;
        String[] strAry = null;

        // The front field is split on pipes: "a|b,c" returns {"a","b"} and leaves "c".
        int iSign = buf.indexOf(",");

        if (iSign == -1) {
            str2 = buf.toString();
            buf.delete(0, buf.length());
        }
        else {
            str2 = buf.substring(0, iSign);
            strAry = str2.split("\\|");

            buf.delete(0, iSign + 1);
        }
        return strAry;
    }

    public static String removeCsvString_(StringBuilder buf) {
        String str2 = null;
        // Returns the quoted text without its quotes and unsplit. Without a quote, it returns the
        // whole buffer untrimmed and empties it.
        int iPrefix = buf.indexOf("\"");
        int iSuffix = buf.indexOf("\"", 1);
        if (iPrefix == -1) {
            str2 = buf.toString();
            buf.delete(0, buf.length());
        }
        else {
            str2 = buf.substring(iPrefix + 1, iSuffix);
            buf.delete(0, iSuffix + 2);
        }
        return str2;
    }

    public static int[] removeCsvIntAry(StringBuilder buf) {

        int[] ary;
        int iSign = buf.indexOf(",");

        // A field that starts with a comma is empty and gives an empty array after the comma is
        // deleted: ",5" leaves "5". An empty buffer also gives an empty array.
        if (iSign != 0 && buf.length() > 0) {
            String aviliable;
            if (iSign == -1 && buf.length() > 0)
                aviliable = buf.substring(0, buf.length());
            else
                aviliable = buf.substring(0, iSign);
            // "3|4,5" gives {3,4} and leaves "5"; a non-numeric item throws NumberFormatException.
            String[] strAry = aviliable.split("\\|");
            ary = new int[strAry.length];
            for (int n = 0; n < strAry.length; n++) {
                ary[n] = Integer.parseInt(strAry[n]);
            }
            // With no comma, the whole buffer was the field, so all of it is consumed.
            buf.delete(0, iSign == -1 ? buf.length() : iSign + 1);
        }
        else {
            buf.delete(0, iSign + 1);
            ary = new int[0];
        }

        return ary;
    }

    public static short[] removeCsvShortAry(StringBuilder buf) {
        short[] ary;
        int iSign = buf.indexOf(",");

        // Same rules as removeCsvIntAry, but each item must fit in a short (-32768 to 32767) or
        // parseShort throws.
        if (iSign != 0 && buf.length() > 0) {
            String aviliable;
            if (iSign == -1 && buf.length() > 0)
                aviliable = buf.substring(0, buf.length());
            else
                aviliable = buf.substring(0, iSign);
            String[] strAry = aviliable.split("\\|");
            ary = new short[strAry.length];
            for (int n = 0; n < strAry.length; n++) {
                ary[n] = Short.parseShort(strAry[n]);
            }
            buf.delete(0, iSign == -1 ? buf.length() : iSign + 1);
        }
        else {
            buf.delete(0, iSign + 1);
            ary = new short[0];
        }

        return ary;
    }

    public static long removeCsvNum(StringBuilder buf) {

        String str = removeCsv(buf);
        // A blank field yields 0; any other non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        return isNull(str) ? 0 : Long.valueOf(str);
    }

    /**
     * 判断String是否存在汉字
     *
     * @param str
     * @return
     */
    public static boolean hasChinese(String str) {
        boolean result = false;
        if (str != null) {
            // Tests each character against the CJK ideograph range U+4E00 to U+9FA5 and stops at
            // the first hit.
            for (int i = 0; i < str.length(); i++) {
                String charCode = str.substring(i, i + 1);
                if (charCode.matches("[\\u4e00-\\u9fa5]+")) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 判断两字符串是否相同
     *
     * @param string1
     * @param string2
     * @return
     */
    public static boolean equals(String string1, String string2) {
        // Null-safe: two nulls are equal, and a single null is unequal.
        return (string1 == null) ? string2 == null : string1.equals(string2);
    }

    /**
     * 首字母大写
     *
     * @param str
     * @return
     */
    public static String toUp1st(String str) {
        if (str != null && str.length() >= 1) {
            return Character.toUpperCase(str.charAt(0)) + str.substring(1, str.length());
        }
        else {
            // Empty string or do nothing
            return str;
        }
    }

    /**
     * 首字母小写
     *
     * @param str
     * @return
     */
    public static String toLow1st(String str) {
        if (str != null && str.length() >= 1) {
            return Character.toLowerCase(str.charAt(0)) + str.substring(1, str.length());
        }
        else {
            // Empty string or do nothing
            return str;
        }
    }

    public static boolean isFlagOn(long bufState, int index) {
        // Bits count from the least significant: 5 (binary 101) gives true for index 2 and false
        // for index 1. Java takes a long shift distance mod 64.
        long tmp = bufState >> index;
        return (tmp & 1) == 1;
    }

    // 翻转指定位
    public static long setFlagOn(long bufState, int index) {
        // XOR toggles the bit, so calling this on a bit that is already set clears it:
        // setFlagOn(5, 0) gives 4.
        long i = 1L << index;
        return bufState ^ i;
    }


    // 获取技能的文字信息
    public static String getSkillMsg(String msg, String userName, int money) {
        if (msg == null)
            return "";
        else {
            // Prefixed with a line break, with the user name in bold blue and the amount in red.
            // replaceAll treats "<money>" as a regex, but it has no special characters, so it
            // still matches literally.
            return "<br/>" + msg.replace("<target>", "<font color='blue'><b>" + userName + "</b></font>").replaceAll("<money>", StringUtil.color(money + "", "red"));
        }
    }

    public static String getSkillMsg(String msg, String userName) {
        if (msg == null)
            return "";
        else {
            return "<br/>" + msg.replace("<target>", "<font color='blue'><b>" + userName + "</b></font>");
        }
    }

    public static String value(long i) {
        // Zero and positive values get an explicit plus: 0 gives "+0", -3 gives "-3".
        return i < 0 ? String.valueOf(i) : "+" + i;
    }

    public static String abs(long i) {
        return String.valueOf(Math.abs(i));
    }


    public static String color(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * 拆安装规定数字位数拆分数字
     *
     * @return
     */
    public static String numImgStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Digits come out least significant first and are inserted at the front, so 305 gives
        // "#num3##num0##num5#". The do-while makes 0 give "#num0#".
        do {
            tmp = new StringBuilder();
            tmp.append("#num").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 拆安装规定数字位数拆分数字NUM_SMALL
     *
     * @return
     */
    public static String numImgSmallStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Same digit split with a small suffix: 42 gives "#num4_small##num2_small#".
        do {
            tmp = new StringBuilder();
            tmp.append("#num").append(num % 10).append("_small#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 拆安装规定数字位数拆分数字等级
     *
     * @return
     */
    public static String numImgLevelStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // 7 gives "#level_num7#".
        do {
            tmp = new StringBuilder();
            tmp.append("#level_num").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 拆安装规定数字位数拆分数字 等级
     *
     * @return
     */

    public static String numImgLVStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // 12 gives "#lv_1##lv_2#".
        do {
            tmp = new StringBuilder();
            tmp.append("#lv_").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 安装规定数字位数拆分数字 资产
     *
     * @return
     */
    public static String numImgAccountValueStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Same digit-to-tag encoding with the value_num prefix.
        do {
            tmp = new StringBuilder();
            tmp.append("#value_num").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }


    /**
     * 安装规定数字位数拆分数字 体力
     *
     * @return
     */
    public static String numImgEnergyStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Same digit-to-tag encoding with the energy_num prefix.
        do {
            tmp = new StringBuilder();
            tmp.append("#energy_num").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }


    public static String numVipStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // 10 gives "#vip1##vip0#".
        do {
            tmp = new StringBuilder();
            tmp.append("#vip").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 安装规定数字位数拆分数字 支付篮 资产
     *
     * @return
     */
    public static String numImgPayMoneyValueStr(int num) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Same digit-to-tag encoding with the pay_ prefix.
        do {
            tmp = new StringBuilder();
            tmp.append("#pay_").append(num % 10).append("#");
            b.insert(0, tmp);
            num = num / 10;
        }
        while (num > 0);
        return b.toString();
    }

    /**
     * 安装规定数字位数拆分数字 攻击方本次的伤害值
     *
     * @return
     */
    public static String numFightingScoreStr(int num, boolean isAttack) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // The plus tag goes in front after the digits are built: attack score 12 gives
        // "#score_attack_plus##score_attack_1##score_attack_2#".
        if (isAttack) {
            do {
                tmp = new StringBuilder();
                tmp.append("#score_attack_").append(num % 10).append("#");
                b.insert(0, tmp);
                num = num / 10;
            }
            while (num > 0);

            StringBuilder plus = new StringBuilder();
            plus.append("#score_attack_plus").append("#");
            b.insert(0, plus);
        }
        else {
            do {
                tmp = new StringBuilder();
                tmp.append("#score_defend_").append(num % 10).append("#");
                b.insert(0, tmp);
                num = num / 10;
            }
            while (num > 0);

            StringBuilder plus = new StringBuilder();
            plus.append("#score_defend_plus").append("#");
            b.insert(0, plus);
        }

        return b.toString();
    }

    /**
     * 安装规定数字位数拆分数字 攻击方 防御方 总的伤害值
     *
     * @return
     */
    public static String numFightingTotalScoreStr(int num, boolean isAttack) {
        StringBuilder b = new StringBuilder();
        StringBuilder tmp;
        // Attacker totals use the left tag set and defender totals the right; neither adds a plus
        // tag.
        if (isAttack) {
            do {
                tmp = new StringBuilder();
                tmp.append("#score_left_").append(num % 10).append("#");
                b.insert(0, tmp);
                num = num / 10;
            }
            while (num > 0);
        }
        else {
            do {
                tmp = new StringBuilder();
                tmp.append("#score_right_").append(num % 10).append("#");
                b.insert(0, tmp);
                num = num / 10;
            }
            while (num > 0);
        }

        return b.toString();
    }

    /**
     * 获取字符串的字节.考虑bom
     *
     * @param src
     * @param encoding GBK, UNICODE
     * @return
     * @throws UnsupportedEncodingException
     */
    public static byte[] getBytes(String src, String encoding) throws UnsupportedEncodingException {
        // Java's "UNICODE" encoder writes a 2-byte byte order mark first, which is cut off here;
        // other encodings are returned as encoded.
        byte[] b = src.getBytes(encoding);
        if (UNICODE.equals(encoding))
            if (b.length >= 2) {
                byte[] buf = new byte[b.length - 2];
                System.arraycopy(b, 2, buf, 0, buf.length);
                b = buf;
            }
        return b;
    }


    public static String get6CharStr(String name) {
        return getNCharStr(name, 6);
    }

    public static String getNCharStr(String name, int n) {
        if (name == null) {
            name = "";
        }
        else {
            // Longer names are cut to n characters plus "..": "abcdefgh" with 6 gives "abcdef..";
            // null becomes "".
            if (name.length() > n) {
                name = name.substring(0, n) + "..";
            }
        }
        return name;
    }

    public static String getNCharStr(String name) {
        if (name == null) {
            name = "";
        }
        else {
            // Fixed at 6 characters and adds no "..", unlike the two-argument form.
            if (name.length() > 6) {
                name = name.substring(0, 6);
            }
        }
        return name;
    }


    /**
     * 半角转全角
     *
     * @return 转换后的全角字符串
     */
    public static String toSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // A space becomes the ideographic space U+3000. A character below 0x7F is shifted
                // by 65248 (0xFEE0) into the fullwidth block, e.g. 'A' (65) becomes 65313.
                c[i] = '\u3000';
            }
            else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 用户名、口令字符合法性校验
     *
     * @return true - 输入均为字母或数字；false - 输入中包含字母或数字以外字符
     */
    public static boolean aviliabeCharChecking(String checkedStr) {
        // The whole string must be ASCII letters or digits, at least one, so "" fails.
        String regex = "^[A-Za-z0-9]+$";
        return Pattern.matches(regex, checkedStr);
    }

    /**
     * 用户名、口令字符长度校验
     *
     * @return true - 通过个字符长度校验；false - 未通过字符长度校验
     */
    public static boolean lengthChecking(String checkedStr, int minLength, int maxLength) {
        // Blank input fails even when minLength is 0; the length counted is that of the untrimmed
        // string.
        return !isNull(checkedStr)
                && checkedStr.length() <= maxLength
                && checkedStr.length() >= minLength
                ;
    }


    public static List<String[]> readZipInforFromResource(Context context, int ResourceId, String encoding) {
        return FileUtil.readCsvFile(context, ResourceId, encoding);
    }

    public static Map<String, String> getMapFromResource(Context context, int ResourceId, String encoding) {
        Map<String, String> tmpMap = new HashMap<String, String>();
        List<String[]> tmpList = StringUtil.readZipInforFromResource(context, ResourceId, encoding);
        for (String[] tmpArray : tmpList) {
            // Only rows with exactly two columns count; the second column becomes the key and the
            // first the value, and a repeated key keeps its last row.
            if (tmpArray.length == 2) {
                tmpMap.put(tmpArray[1], tmpArray[0]);
            }
        }
        return tmpMap;
    }

    public static Map<String, String> getCodeMapFromResource(Context context, int ResourceId, String encoding) {
        Map<String, String> tmpMap = new HashMap<String, String>();
        List<String[]> tmpList = StringUtil.readZipInforFromResource(context, ResourceId, encoding);
        for (String[] tmpArray : tmpList) {
            // Same filter as getMapFromResource, but the first column is the key.
            if (tmpArray.length == 2) {
                tmpMap.put(tmpArray[0], tmpArray[1]);
            }
        }
        return tmpMap;
    }

    public static String[] getResStringArray(Activity context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static String getResString(int resId) {
        return Config.getController().getUIContext().getResources().getString(resId);
    }

    public static String getResString(int resId, int index) {
        // The UI context must be an Activity or the cast throws; an index outside the array
        // throws.
        return getResStringArray((Activity) Config.getController().getUIContext(), resId)[index];
    }

    public static String getPercentage(int num, int total) {
        int resultNum = 0;//计算的之前的结果
        DecimalFormat df = new DecimalFormat("0");
        // The percentage is truncated, not rounded: 2 of 3 gives 66.67, shown as "66%". Zero of
        // zero is NaN, which the int cast turns into "0%".
        double result = (num * 1.0) / total * 100;
        resultNum = (int) result;
        return df.format(resultNum) + "%";

    }
}
