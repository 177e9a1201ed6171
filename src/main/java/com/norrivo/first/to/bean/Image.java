/*
 * Holds one photo's URLs and status as public fields that are also reached through getters and
 * setters. Nothing is checked or converted. All four fields are Strings, so the whole object can
 * be serialized.
 */
package com.norrivo.first.to.bean;

import java.io.Serializable;

/**
 * One photo: full size, small and medium thumbnails, and its review status. Passed in Intents, so Serializable.
 */
public class Image implements Serializable {
    public String imageUrl;
    public String thumbnailUrl;
    public String thumbnailUrlM;
    public String status;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrlM() {
        return thumbnailUrlM;
    }

    public void setThumbnailUrlM(String thumbnailUrlM) {
        this.thumbnailUrlM = thumbnailUrlM;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
