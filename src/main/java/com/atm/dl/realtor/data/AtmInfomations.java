/*
 * News list item that doubles as an ORMLite table row keyed by _id. Plain text fields map to their
 * own columns, while the type, project, creation and image objects are each stored serialized in
 * one nullable column through SerializableCollectionsType. equals and hashCode both use only _id,
 * so items from different fetches with the same id count as one. An item without an id is never
 * equal to anything.
 */
package com.atm.dl.realtor.data;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 资讯（资讯列表的一项），也是资讯缓存表：save为收藏标记，sort为收藏时间
 */
public class AtmInfomations implements Serializable {

    /**
     * The server id is the primary key, so the table holds at most one row per id.
     */
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String content;

    /**
     * 含"yes"（不分大小写）且linkUrl不为空时，资讯以网页打开
     */
    @DatabaseField
    private String linkStatus;

    @DatabaseField
    private String linkUrl;

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmInfomationType type;

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmInfomationProject project;

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmProjectCreation creation;

    @DatabaseField(canBeNull = true, persisterClass = SerializableCollectionsType.class)
    private AtmInfomationsImg image;

    /**
     * Until set, save is false and sort is 0, which is the state of an item that has not been
     * collected.
     */
    @DatabaseField
    private boolean save;

    @DatabaseField
    private long sort;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public AtmInfomationType getType() {
        return type;
    }

    public void setType(AtmInfomationType type) {
        this.type = type;
    }

    public AtmInfomationProject getProject() {
        return project;
    }

    public void setProject(AtmInfomationProject project) {
        this.project = project;
    }

    public AtmProjectCreation getCreation() {
        return creation;
    }

    public void setCreation(AtmProjectCreation creation) {
        this.creation = creation;
    }

    public AtmInfomationsImg getImage() {
        return image;
    }

    public void setImage(AtmInfomationsImg image) {
        this.image = image;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * 同一id即同一条资讯（列表合并时去重）
     */
    @Override
    public boolean equals(Object o) {
        // A null _id makes the result false, even when o is this very object.
        return o instanceof AtmInfomations && _id != null && _id.equals(((AtmInfomations) o)._id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals, since equals only matches
        // items that share the same non-null id.
        return _id == null ? 0 : _id.hashCode();
    }
}
