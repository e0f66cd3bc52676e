package com.atm.dl.realtor.data;

/**
 * 登录返回的用户。应用不读取它的字段。
 */
public class AtmFieldUser {
}
