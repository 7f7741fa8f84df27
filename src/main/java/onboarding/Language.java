package onboarding;

import java.io.Serializable;

/**
 * A language the store supports; it travels in Intent extras, hence Serializable.
 */
public class Language implements Serializable {
    private String name = "";
    private String languageCode = "";

    public String getName() {
        return name;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
