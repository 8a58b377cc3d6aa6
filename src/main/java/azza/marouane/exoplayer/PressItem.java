/*
 * Plain data holder that Firebase fills through its getter and setter pairs for each channel
 * child. A missing boolean leaves `isTv` at its default of false, so such an item opens as radio.
 */
package azza.marouane.exoplayer;

public class PressItem {
    private String Imgurl;
    private String liveurl;
    /**
     * Nothing in PressAdapter reads this int.
     */
    private int ImageView;
    private boolean isTv;

    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public String getLiveurl() {
        return liveurl;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    public int getImageView() {
        return ImageView;
    }

    public void setImageView(int imageView) {
        ImageView = imageView;
    }

    public boolean isTv() {
        return isTv;
    }

    public void setTv(boolean tv) {
        isTv = tv;
    }
}
