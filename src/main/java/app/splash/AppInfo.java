/*
 * Plain holder for one listed app's server fields, together with whether it is installed on this
 * device.
 */
package app.splash;

/**
 * One app of a MORE_APP list. name is a label, or "label,url" for an entry that opens a web
 * address; extra holds the same value.
 */
public class AppInfo {
    public String id;
    public String name;
    public String packageName;
    public String logoUrl;
    public String status;
    public String rating;
    public String size;
    public boolean installed;
    public String extra;

    public AppInfo(String id, String name, String packageName, String logoUrl, String status, String rating, String size, boolean installed) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.logoUrl = logoUrl;
        this.status = status;
        this.rating = rating;
        this.size = size;
        this.installed = installed;
        // extra starts out equal to name; any later change to one field does not affect the other.
        this.extra = name;
    }
}
