/*
 * Parses comma-separated segments taken from the front of a StringBuilder, stores and restores the
 * selected server in preferences, and masks filtered words in text. Each parsing method reads up
 * to the first comma, or the whole buffer when there is none, parses that text, then deletes it
 * together with the comma. Successive calls on one buffer therefore walk its segments in order. A
 * record holds up to four '|'-separated integers, which become the ItemData fields type1 to type4.
 */
package com.master.ballui.utils;

import com.master.ball.access.PrefAccess;
import com.master.ball.utils.StringUtil;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.FilterWord;
import com.master.ballui.model.ItemData;
import com.master.ballui.model.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局工具类
 */
public class GlobalUtil {

    /**
     * 移除一条csv格式的字符串
     * @return
     */
    public static List<ItemData> removeCsv(StringBuilder sBuf)
    {
        // The segment "1001|2|4|2;1002|2|4|(3:5/6)" yields one ItemData per ';'-separated record.
        // An empty segment still yields one record, because split returns a single empty string.
        List<ItemData> list = new ArrayList<ItemData>();
        int dotIndex = sBuf.indexOf(",");
        if (dotIndex == -1)
        {
            dotIndex = sBuf.length();
        }
        
        
        String strAry[] = sBuf.substring(0, dotIndex).split(";");
        for (String str : strAry)
        {
            ItemData itemData = new ItemData();
            String[] strs = str.split("\\|");
            int index = 0;
            // Only the first four fields are used and later ones are skipped. A field that
            // StringUtil.isNull reports leaves its type unset. A non-numeric field makes
            // Integer.valueOf throw NumberFormatException before the buffer is changed.
            for (String temp : strs)
            {
                switch (index) {
                case 0:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType1(Integer.valueOf(temp));
                    }
                    break;
                case 1:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType2(Integer.valueOf(temp));
                    }
                    break;
                case 2:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType3(Integer.valueOf(temp));
                    }
                    break;
                case 3:         //如果出现一个type4出现两次号码的情况，则只取一个最大值
                    if (!StringUtil.isNull(temp))
                    {
                        // A parenthesised field keeps the largest number among its '/'-separated
                        // parts, each cut at its ':'. For "(3:5/6)" the parts give 3 and 6, so
                        // type4 becomes 6, since only values above the current getType4() replace
                        // it.
                        if (temp.indexOf("(") != -1 && temp.indexOf(")") != -1)
                        {
                            String starTemp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
                            String[] starTemps = starTemp.split("/");
                            for (String str2 : starTemps)
                            {
                                String starStr = str2.trim();
                                int colonIndex = starStr.indexOf(":");
                                int maxStar = Integer.parseInt(colonIndex == -1 ? starStr : starStr.substring(0, colonIndex));
                                if (maxStar > itemData.getType4())
                                {
                                    itemData.setType4(maxStar);
                                }
                            }
                        }
                        else
                        {
                            itemData.setType4(Integer.valueOf(temp));
                        }
                    }
                    break;
                default:
                    break;
                }
                index++;
            }
            list.add(itemData);
        }
        // Deleting one character past the comma removes the comma too. With no comma the end index
        // exceeds the length, StringBuilder.delete clamps it, and the buffer is emptied.
        sBuf.delete(0, dotIndex + 1);
        return list;
    }
    
    /**
     * 移除一条csv格式的字符串
     * @return
     */
    public static List<ItemData> removeCsvBy_(StringBuilder sBuf)
    {
        // Same parsing as removeCsv, except records are separated by '_' and the fourth field is
        // always read as a plain integer.
        List<ItemData> list = new ArrayList<ItemData>();
        int dotIndex = sBuf.indexOf(",");
        if (dotIndex == -1)
        {
            dotIndex = sBuf.length();
        }
        String strAry[] = sBuf.substring(0, dotIndex).split("_");
        for (String str : strAry)
        {
            ItemData itemData = new ItemData();
            String[] strs = str.split("\\|");
            int index = 0;
            for (String temp : strs)
            {
                switch (index) {
                case 0:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType1(Integer.valueOf(temp));
                    }
                    break;
                case 1:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType2(Integer.valueOf(temp));
                    }
                    break;
                case 2:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType3(Integer.valueOf(temp));
                    }
                    break;
                case 3:
                    if (!StringUtil.isNull(temp))
                    {
                        itemData.setType4(Integer.valueOf(temp));
                    }
                    break;
                default:
                    break;
                }
                index++;
            }
            list.add(itemData);
        }
        sBuf.delete(0, dotIndex + 1);
        return list;
    }
    
    /**
     * 处理形如1001|2|4|2;1002|2|4|2;1003|2|4|2;1004|2|4|2;1005|2|4|2;1006|2|4|2;1007|2|4|2&1001|2|4|2;1001|2|4|2;1001|2|4|2;1006|2|4|2,4|1,2
     * 的字符串，提取出一个二维的数组
     * 这个方法还没处理这个字符串出现两个,号的情况
     * @param sBuf
     * @return
     */
    public static List<List<ItemData>> removeCsvByAnd(StringBuilder sBuf)
    {
        List<List<ItemData>> temp = new ArrayList<List<ItemData>>();
        int dotIndex = sBuf.indexOf(",");
        if (dotIndex == -1)
        {
            dotIndex = sBuf.length();
        }
        // Each '&'-separated group is parsed by removeCsv on its own trimmed copy, giving one
        // inner list per group.
        String strAry[] = sBuf.substring(0, dotIndex).split("&");
        for (String item : strAry)
        {
            StringBuilder sb = new StringBuilder(item.trim());
            List<ItemData> itemDatas = GlobalUtil.removeCsv(sb);
            temp.add(itemDatas);
            // Removes the group plus the one character after it, either '&' or the comma after the
            // last group. The untrimmed length is used, so surrounding spaces go too. For "a&b,c"
            // this deletes "a&" and then "b,", leaving "c".
            sBuf.delete(0, item.length() + 1);
        }
        return temp;
    }
    
    /**
     * 设置当前选择的服务器
     * @param server
     */
    public static void setCurServer(Server server)
    {
        // Writes the four fields under the keys that getCurServer reads back, so a renamed key
        // must change in both methods.
        PrefAccess.writeIntegerData("serverId", server.getId());
        PrefAccess.writeStringData("address", server.getAddress());
        PrefAccess.writeIntegerData("port", server.getPort());
        PrefAccess.writeStringData("server_name", server.getDesc());
    }
    
    /**
     * 获取当前的服务器
     * @return
     */
    public static Server getCurServer()
    {
        // Builds a new Server from the stored values; what it holds for keys never written depends
        // on PrefAccess.
        Server server = new Server();
        int serverId = PrefAccess.readIntegerData("serverId");
        String address = PrefAccess.readStringData("address");
        int port = PrefAccess.readIntegerData("port");
        String serverName = PrefAccess.readStringData("server_name");
        
        server.setId(serverId);
        server.setAddress(address);
        server.setPort(port);
        server.setDesc(serverName);
        return server;
    }
    
    /**
     * 获取csv格式的字符串列表
     * @param sb
     * @return
     */
    public static List<int[]> decodeCsvStr(StringBuilder sb)
    {
        int dotIndex = sb.indexOf(",");
        if (dotIndex == -1)
        {
            dotIndex = sb.length();
        }
        String headerStr = sb.substring(0, dotIndex);        //将csv字符串的头部提取出来做一些处理
        List<int[]> arrList = new ArrayList<int[]>();
        // Without ';' the whole segment must be one integer. With ';', each record becomes an
        // array of its '|'-separated integers. For "1|2;3," the result is [[1, 2], [3]] and the
        // buffer loses "1|2;3,".
        if (headerStr.indexOf(";") == -1)
        {
            int[] arr = {Integer.parseInt(headerStr)};
            arrList.add(arr);
        }
        else
        {
            String[] aryStr = headerStr.split(";");
            for (String tmp : aryStr)
            {
                if (tmp.indexOf("|") != -1)
                {
                    String[] aryTmp = tmp.split("\\|");
                    int[] arr = new int[aryTmp.length];
                    for (int i = 0; i < arr.length; i++)
                    {
                        arr[i] = Integer.parseInt(aryTmp[i]);
                    }
                    arrList.add(arr);
                }
                else
                {
                    int[] arr = {Integer.parseInt(tmp)};
                    arrList.add(arr);
                }
            }
        }
        sb.delete(0, dotIndex + 1);
        return arrList;
    }
    
    /**
     * 处理不文明用语
     * @param msg
     */
    public static String filterWord(String msg)
    { 
        List<FilterWord> list = CacheMgr.filterWordCache.getAllFilterWord();
        // Each cached word is replaced everywhere by as many asterisks as it has characters, in
        // cache order, so an earlier replacement can break up a later word. For example, "abc"
        // with the word "b" becomes "a*c".
        for (FilterWord filterWord : list)
        {
            if(msg.indexOf(filterWord.getName()) != -1)
                msg = msg.replace(filterWord.getName(), replaceWord(filterWord.getName()));
        }
        return msg;
    }
    
    private static String replaceWord(String str)
    {
        // Appends one '*' per char of str, so "abc" gives "***".
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < str.length(); i++)
        {
            sb.append("*");
        }
        return sb.toString();
    }
}
