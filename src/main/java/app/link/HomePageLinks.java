/*
 * Lazily created singleton for the home page link. LinkProvider keeps the default that getLink
 * returns. The constructor adds home pages for seven languages to a map.
 */
package app.link;

import com.cydalin.common.language.LangType;

import java.util.HashMap;
import java.util.Map;

public class HomePageLinks extends LinkProvider {

    private static final String LINK_DEFAULT = "https://www.company.example/";

    /**
     * Keyed by LangType getLanguage codes; English maps to the same address as the default.
     */
    private final Map<String, String> linksMap = new HashMap<>();

    private static HomePageLinks instance;

    public HomePageLinks(String linkDefault) {
        super(linkDefault);

        linksMap.put(LangType.English.getLanguage(), "https://www.company.example/");
        linksMap.put(LangType.Japanese.getLanguage(), "https://www.company-jp.example");
        linksMap.put(LangType.French.getLanguage(), "https://www.company-fr.example/");
        linksMap.put(LangType.German.getLanguage(), "https://www.company-de.example");
        linksMap.put(LangType.Spanish.getLanguage(), "https://www.company-es.example");
        linksMap.put(LangType.Portuguese.getLanguage(), "https://www.company-br.example");
        linksMap.put(LangType.Italian.getLanguage(), "https://www.company-it.example");
    }

    /**
     * Creates the instance on first use with LINK_DEFAULT and returns that same instance on every
     * later call.
     */
    public static HomePageLinks getInstance() {
        if (instance == null) {
            instance = new HomePageLinks(LINK_DEFAULT);
        }
        return instance;
    }

}
