/*
 * Mutable holder for one video, filled field by field through its setters. The list cells read
 * name and thumb. The player receives video, name and link as intent extras, as PlayerTest checks.
 */
package com.pridelio.video.status;

/**
 * One video of the server's list: its name, thumbnail file, video file name and Google Drive link.
 */
public class VideoItem {

    private String id;
    private String name;
    private String thumb;
    private String video;
    private String link;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
