/*
 * Lazily created singleton holding the app download link. The constructor hands the default to
 * LinkProvider, whose getLink returns it. It also fills a map with one link for each of seven
 * languages.
 */
package app.link;

import com.cydalin.common.language.LangType;

import java.util.HashMap;
import java.util.Map;

public class AppDownloadLinks extends LinkProvider {

    private static final String LINK_DEFAULT = "https://product.example/app-for-android.html";

    /**
     * Keyed by each LangType's getLanguage code, with English mapped to the same address as the
     * default; the map is rebuilt for every instance.
     */
    private final Map<String, String> linksMap = new HashMap<>();

    private static AppDownloadLinks instance;

    public AppDownloadLinks(String linkDefault) {
        super(linkDefault);

        linksMap.put(LangType.English.getLanguage(), "https://product.example/app-for-android.html");
        linksMap.put(LangType.Japanese.getLanguage(), "https://product-jp.example");
        linksMap.put(LangType.French.getLanguage(), "https://product-fr.example/");
        linksMap.put(LangType.German.getLanguage(), "https://product-de.example/");
        linksMap.put(LangType.Spanish.getLanguage(), "https://product-es.example/");
        linksMap.put(LangType.Portuguese.getLanguage(), "https://product-br.example/");
        linksMap.put(LangType.Italian.getLanguage(), "https://product-it.example/");
    }

    /**
     * Built with LINK_DEFAULT on the first call; every later call returns that same object.
     */
    public static AppDownloadLinks getInstance() {
        if (instance == null) {
            instance = new AppDownloadLinks(LINK_DEFAULT);
        }
        return instance;
    }

}
