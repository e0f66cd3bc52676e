/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served versions lack PoiItemDetail
 * and OnPoiSearchListener.onPoiItemDetailSearched, which MapFragment overrides).
 */
package com.amap.api.services.poisearch;

/**
 * The details of one place, as a detail search would report them. This stand-in has no detail
 * search, so none is ever made; the class exists for OnPoiSearchListener.onPoiItemDetailSearched.
 */
public class PoiItemDetail {
}
