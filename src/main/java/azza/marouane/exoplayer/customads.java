package azza.marouane.exoplayer;

/**
 * Database model for the "ImageAd" node: the ad's image and the link that a tap on it opens.
 */
public class customads {
    /**
     * The setter names give the database keys "image" and "link".
     */
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
