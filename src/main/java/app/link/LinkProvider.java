/*
 * Base class for the link singletons: it keeps one default link, which getLink returns unchanged.
 */
package app.link;

public abstract class LinkProvider {

    private final String linkDefault;

    public LinkProvider(String linkDefault) {
        this.linkDefault = linkDefault;
    }

    public String getLink() {
        return linkDefault;
    }
}
