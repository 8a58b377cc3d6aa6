/*
 * Plain data holder that Firebase fills from the startappads node by bean naming, so the getter
 * isIsstartapp maps to the isstartapp key; the fragments read only that flag.
 */
package azza.marouane.exoplayer;

public class startappads {
    private boolean isstartapp;
    private boolean isupdate;
    private String link;

    public boolean isIsstartapp() {
        return isstartapp;
    }

    public void setIsstartapp(boolean isstartapp) {
        this.isstartapp = isstartapp;
    }

    public boolean isIsupdate() {
        return isupdate;
    }

    public void setIsupdate(boolean isupdate) {
        this.isupdate = isupdate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
