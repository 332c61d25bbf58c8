/*
 * Declares four private fields for site addresses, the selected translation and a version string,
 * with no methods. Memory creates one by default.
 */
package datastructure;

public class Settings {

    private String vaghelabWebsite;
    private String feedbackWebsite;
    private int translationSelected;
    private String version;

}
