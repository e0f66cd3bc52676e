/*
 * Groups a project's gallery images into five categories, each a list of AtmProjectGalleryImgInfo
 * entries. AtmProjectDetailInfo stores one instance in its galleries column through the
 * SerializableCollectionsType persister, so every list and its elements must be serializable.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘图库
 */
public class AtmProjectGalleries implements Serializable {


    /**
     * Each list is null until set. Getters return the stored list itself, so edits made through it
     * change this object.
     */
    private List<AtmProjectGalleryImgInfo> photo;

    private List<AtmProjectGalleryImgInfo> map;

    private List<AtmProjectGalleryImgInfo> airscape;

    private List<AtmProjectGalleryImgInfo> layout;

    private List<AtmProjectGalleryImgInfo> location;

    public List<AtmProjectGalleryImgInfo> getLocation() {
        return location;
    }

    public void setLocation(List<AtmProjectGalleryImgInfo> location) {
        this.location = location;
    }

    public List<AtmProjectGalleryImgInfo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<AtmProjectGalleryImgInfo> photo) {
        this.photo = photo;
    }


    public List<AtmProjectGalleryImgInfo> getMap() {
        return map;
    }

    public void setMap(List<AtmProjectGalleryImgInfo> map) {
        this.map = map;
    }

    public List<AtmProjectGalleryImgInfo> getAirscape() {
        return airscape;
    }

    public void setAirscape(List<AtmProjectGalleryImgInfo> airscape) {
        this.airscape = airscape;
    }

    public List<AtmProjectGalleryImgInfo> getLayout() {
        return layout;
    }

    public void setLayout(List<AtmProjectGalleryImgInfo> layout) {
        this.layout = layout;
    }
}
