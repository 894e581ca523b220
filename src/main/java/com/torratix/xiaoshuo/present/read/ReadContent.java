/*
 * Pulls a chapter's readable text out of a jsoup Document. readWithRegex strips markup from the
 * first match of a site pattern in the page HTML. readWithDom picks the largest text block from
 * div, then span, then tr elements, then trims a partial last sentence, navigation and boilerplate
 * lines, and a leading title. Both are static and return an empty string for a null document.
 */
package com.torratix.xiaoshuo.present.read;

import com.hss01248.net.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ReadContent {

    /**
     * Returns "" when document is null, when regex is empty, or when nothing matches.
     */
    public static String readWithRegex(Document document, String regex) {
        String result = "";
        if (document != null && !StringUtils.isEmpty(regex)) {
            String htmlStr = document.html();
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(htmlStr);
            if (matcher.find()) {
                // With a capture group only group 1 is kept; for example, <p>(.*?)</p> applied to
                // <p>text</p> gives text.
                result = matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
                // 处理特殊字符
                result = result.replaceAll("&[a-zA-Z]{1,10};", "");
                // 处理script
                result = result.replaceAll("<script[^>]*?>[\\s\\S]*?<\\/script>", "");
                // 处理style
                result = result.replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "");
                // 处理br
                result = result.replaceAll("<br\\s>", "\n");
                // Only a br with one whitespace before > or /> becomes a newline; other br forms
                // are removed by the tag rule below.
                result = result.replaceAll("<br\\s/>", "\n");
                // 剩下标签处理
                result = result.replaceAll("<[^>]+>", "");
            }
        }
        return result;
    }

    public static String readWithDom(Document document) {
        String content = "";
        if (document != null) {
            String tempContent = "";
            Elements es = document.select("div");
            for (int i = 0; i < es.size(); i++) {
                String nowContent = es.get(i).text();
                if (nowContent.length() > 300) {
                    // A block wins when it is over 300 characters and longer than 0.6 times the
                    // current pick, so with a 1000-character pick a 700-character block replaces
                    // it but a 500-character one does not.
                    if (nowContent.length() > tempContent.length() * 0.6) {
                        tempContent = nowContent;
                    }
                }
            }
            content = tempContent;
            //试着在更多维度寻找正文
            if (content.length() < 300) {
                es = document.select("span");
                for (int i = 0; i < es.size(); i++) {
                    String nowContent = es.get(i).text();
                    if (nowContent.length() > 300) {
                        if (nowContent.length() > tempContent.length() * 0.6) {
                            tempContent = nowContent;
                        }
                    }
                }
                content = tempContent;
            }
            if (content.length() < 300) {
                es = document.select("tr");
                for (int i = 0; i < es.size(); i++) {
                    String nowContent = es.get(i).text();
                    if (nowContent.length() > 300) {
                        if (nowContent.length() > tempContent.length() * 0.6) {
                            tempContent = nowContent;
                        }
                    }
                }
                content = tempContent;
            }
            ///去掉最后一句话
            if (content.contains("。")) {
                // split drops trailing empties. For 甲。乙。丙 the result is 甲。乙。, plus 丙 only if 丙
                // holds ？, ！, …, . or ”. For 甲。乙。 the piece 乙 is treated as that last piece.
                String[] cons = content.split("。");
                String tempCon = "";
                for (int i = 0; i < cons.length - 1; i++) {
                    tempCon += cons[i] + "。";
                }
                //最后一句话去乱码
                if (cons[cons.length - 1].contains("？") | cons[cons.length - 1].contains("！") | cons[cons.length - 1].contains("…") | cons[cons.length - 1].contains(".") | cons[cons.length - 1].contains("”")) {
                    tempCon += cons[cons.length - 1];
                }
                content = tempCon;
            }
            //去掉头和尾。基本上就去掉了章节、收藏本站等内容，接近原文
            String[] multispace = content.replace(" ", "\n").replace("\n\n", "\n").split("\n");
            int start = 0,
                    end = multispace.length - 1;
            for (int i = 0; i < multispace.length; i++) {
                if ((i < (0.2 * multispace.length)) && (multispace[i].contains("目录")) | multispace[i].contains("下一章") | multispace[i].contains("下一页")) {// 0.2*   这样防止正文的目录、下一页等文字让删除更多
                    start = i + 1;
                }
                if (i > (0.8 * multispace.length) && (end == multispace.length - 1) && (multispace[i].contains("目录")) | multispace[i].contains("上一章") | multispace[i].contains("上一页")) {
                    end = i - 1;
                }
            }

            String basiccontent = "";
            for (int i = start; i < end + 1; i++) {
                if (i > start + 2 && i < end - 4) {//// +2防止头几行的目录、下一页等文字让删除更多     -4防止尾几行的本站、作者等文字让删除更多
                    basiccontent += multispace[i] + "\n";
                } else {
                    if (multispace[i].contains("章节") | multispace[i].contains("举报") | multispace[i].contains("收藏") | multispace[i].contains("推荐") | multispace[i].contains("本站") | multispace[i].contains("书评") | multispace[i].contains("作者") | multispace[i].contains("书签") | multispace[i].contains("阅读") | multispace[i].contains("www")) {
                    } else {
                        basiccontent += multispace[i] + "\n";
                    }
                }
            }
            //去头部的标题
            String realcontent = "";
            String[] everyline = basiccontent.split("\n");

            int firstline = -1;
            for (int i = 0; i < everyline.length; i++) {
                // The && covers the whole | chain, so firstline is the first line with any listed
                // mark; the lines before it are dropped as a title.
                if (firstline == -1 && (everyline[i].contains("。")) | everyline[i].contains("？") | everyline[i].contains("！") | everyline[i].contains("……") | everyline[i].contains("“") | everyline[i].contains("—") | everyline[i].contains(".") | everyline[i].contains("!")) {//一般标题都没有这些符号
                    firstline = i;
                }
            }
            //有一些不规则，那就链接太少，也有可能是时间断章的笔记，或者是语录和碎碎念。这就原样给出了
            if (firstline != -1) {
                start = firstline;
            } else {
                start = 0;
            }

            for (int i = start; i < everyline.length; i++) {
                realcontent += everyline[i] + "\n";
            }
            content = realcontent;
        }
        return content;
    }
}
