/*
 * Lazily created singleton for the end-user license agreement link. The default goes to
 * LinkProvider and is what getLink returns. The constructor also fills a map holding one agreement
 * link for each of seven languages.
 */
package app.link;

import com.cydalin.common.language.LangType;

import java.util.HashMap;
import java.util.Map;

public class EulaLinks extends LinkProvider {

    private static final String LINK_DEFAULT = "https://www.company.example/company/end-user-license-agreement.html";

    /**
     * Keys are LangType getLanguage codes; the French entry uses a localized path, while the other
     * languages share the same path on their own hosts.
     */
    private final Map<String, String> linksMap = new HashMap<>();

    private static EulaLinks instance;

    public EulaLinks(String linkDefault) {
        super(linkDefault);

        linksMap.put(LangType.English.getLanguage(), "https://www.company.example/company/end-user-license-agreement.html");
        linksMap.put(LangType.Japanese.getLanguage(), "https://www.company-jp.example/company/end-user-license-agreement.html");
        linksMap.put(LangType.French.getLanguage(), "https://www.company-fr.example/entreprise/contrat-licence-utilisateur-final.html");
        linksMap.put(LangType.German.getLanguage(), "https://www.company-de.example/company/end-user-license-agreement.html");
        linksMap.put(LangType.Spanish.getLanguage(), "https://www.company-es.example/company/end-user-license-agreement.html");
        linksMap.put(LangType.Portuguese.getLanguage(), "https://www.company-br.example/company/end-user-license-agreement.html");
        linksMap.put(LangType.Italian.getLanguage(), "https://www.company-it.example/company/end-user-license-agreement.html");
    }

    /**
     * The first call builds the instance with LINK_DEFAULT; later calls return it without
     * rebuilding the map.
     */
    public static EulaLinks getInstance() {
        if (instance == null) {
            instance = new EulaLinks(LINK_DEFAULT);
        }
        return instance;
    }

}
