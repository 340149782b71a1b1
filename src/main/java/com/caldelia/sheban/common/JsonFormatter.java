package com.caldelia.sheban.common;

//主要功能：把json字符串按层级缩进格式化，并还原其中的转义字符
public class JsonFormatter {
    /**
     * A depth below zero, caused by extra closing brackets, adds no tabs because the loop body
     * never runs.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * format reads the text one character at a time. It breaks the line after opening brackets and
     * commas and before closing brackets, while a counter tracks the tab depth, then passes the
     * result through unescape. Example: {"a":1,"b":[2]} becomes { on its own line, "a":1, and
     * "b":[ at one tab, 2 at two tabs, ] at one tab, and } at the left edge.
     */
    public static String format(String json) {
        //1.判断是否为null（json表示格式化的字符串）
        if (json == null||"".equals(json)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        //2.定义变量记录上一个字符
        char lastChar = 0;
        //3.定义一个for循环
        for (int i = 0; i < json.length(); i++) {
            //4.定义变量接收json字符串中的每一个字符
            char c = json.charAt(i);
            //判断字符是否是}]结尾的，如果是就换行
            if (c == '}' || c == ']') {
                //5.先换行
                sb.append('\n');
                //6.再修改缩进值
                indent--;
                //7.加缩进
                appendIndent(sb, indent);
                //8.最后再添加结尾字符}
                sb.append(c);
                //判断json串中字符{[结尾，如果是就
            } else if (c == '{' || c == '[') {
                //9.先添加{
                sb.append(c);
                //10.换行
                sb.append('\n');
                //11.修改缩进的值
                indent++;
                //12.加缩进
                appendIndent(sb, indent);
                //判断字符是否是,如果是就换行
            } else if (c == ',') {
                //13.添加,
                sb.append(c);
                //14.被转义的,（前一个字符是\）不换行
                if (lastChar != '\\') {
                    sb.append('\n');
                    appendIndent(sb, indent);
                }
                //其他的字符直接添加
            } else {
                //15.最后再添加其他的字符
                sb.append(c);
            }
            //记录上一次的字符
            lastChar = c;
        }
        return unescape(sb.toString());
    }

    public static String unescape(String src) {
        int length = src.length();
        StringBuffer tmp = new StringBuffer(length);
        int pos = 0;
        char ch;
        while (pos < length) {
            ch = src.charAt(pos++);
            if (ch == '\\') {
                ch = src.charAt(pos++);
                if (ch == 'u') {
                    // 解析4位十六进制的unicode编码
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        char hex = src.charAt(pos++);
                        if (hex >= '0' && hex <= '9') {
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    tmp.append((char) value);
                    continue;
                }
                if (ch == 't') {
                    ch = '\t';
                } else if (ch == 'r') {
                    ch = '\r';
                } else if (ch == 'n') {
                    ch = '\n';
                } else if (ch == 'f') {
                    ch = '\f';
                }
                tmp.append(ch);
                continue;
            }
            tmp.append(ch);
        }
        return tmp.toString();
    }
}
