package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 开盘信息（只作为字段保存，代码不读它的内容）
 */
public class AtmProjectOpenInfo implements Serializable {
}
