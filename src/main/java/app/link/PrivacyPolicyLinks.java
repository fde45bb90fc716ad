/*
 * Lazily created singleton for the privacy policy link; getLink, inherited from LinkProvider,
 * returns the default given to the constructor.
 */
package app.link;

import com.cydalin.common.language.LangType;

import java.util.HashMap;
import java.util.Map;

public class PrivacyPolicyLinks extends LinkProvider {

    private static final String LINK_DEFAULT = "https://product.example/recover-everything/privacy-policy.html";

    /**
     * Holds only an English entry, which equals the default.
     */
    private final Map<String, String> linksMap = new HashMap<>();

    private static PrivacyPolicyLinks instance;

    public PrivacyPolicyLinks(String linkDefault) {
        super(linkDefault);

        linksMap.put(LangType.English.getLanguage(), "https://product.example/recover-everything/privacy-policy.html");
    }

    /**
     * The first call creates the instance; later calls reuse it.
     */
    public static PrivacyPolicyLinks getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyLinks(LINK_DEFAULT);
        }
        return instance;
    }


}
