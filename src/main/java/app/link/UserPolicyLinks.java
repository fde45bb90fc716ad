/*
 * Lazily created singleton for the user policy link, whose getLink returns the default handed to
 * LinkProvider.
 */
package app.link;

import com.cydalin.common.language.LangType;

import java.util.HashMap;
import java.util.Map;

public class UserPolicyLinks extends LinkProvider {

    private static final String LINK_DEFAULT = "https://product.example/recover-everything/user-policy.html";

    /**
     * Only English is mapped, to the same address as the default.
     */
    private final Map<String, String> linksMap = new HashMap<>();

    private static UserPolicyLinks instance;

    public UserPolicyLinks(String linkDefault) {
        super(linkDefault);

        linksMap.put(LangType.English.getLanguage(), "https://product.example/recover-everything/user-policy.html");
    }

    /**
     * Builds the instance once, on the first call, then keeps returning it.
     */
    public static UserPolicyLinks getInstance() {
        if (instance == null) {
            instance = new UserPolicyLinks(LINK_DEFAULT);
        }
        return instance;
    }

}
