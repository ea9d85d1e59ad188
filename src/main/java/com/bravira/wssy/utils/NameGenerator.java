/*
 * Builds a random name from one surname character followed by one or two given-name characters, so
 * each result is two or three characters long.
 */
package com.bravira.wssy.utils;

import java.util.Random;

/**
 * 为没有填写名字的用户上传街景随机生成一个姓名
 */
public class NameGenerator {
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾肖田董袁潘于蒋蔡余杜叶程苏魏吕丁任沈姚卢姜崔钟谭陆汪范金石廖贾夏韦付方白邹孟熊秦邱江尹薛闫段雷侯龙史陶黎贺顾毛郝龚邵万钱严覃武戴莫孔向汤";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚桂英华玉兰萍红鹏建文辉力云飞斌宇浩凯健俊帆帅旭宁欣怡佳琳雪晨阳波瑞博子轩梓涵嘉诗雨";
    private final Random random = new Random();

    public String randomFullName() {
        StringBuilder sb = new StringBuilder();
        sb.append(SURNAMES.charAt(random.nextInt(SURNAMES.length())));
        // nextInt(2) yields 0 or 1, so len is 1 or 2. A draw of 1 gives the surname plus two given
        // characters, for three in all.
        int len = 1 + random.nextInt(2);
        for (int i = 0; i < len; i++) {
            sb.append(GIVEN.charAt(random.nextInt(GIVEN.length())));
        }
        return sb.toString();
    }
}
