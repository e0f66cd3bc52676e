package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 楼盘图库中的一张图（只作为字段保存，代码不读它的内容）
 */
public class AtmProjectGalleryImgInfo implements Serializable {
}
