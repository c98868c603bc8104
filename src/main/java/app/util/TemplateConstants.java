package app.util;

import java.util.regex.Pattern;

public class TemplateConstants {

    /**
     * This is a compile-time constant that callers inline, so reading it does not run the static
     * block.
     */
    public static final int FLAG_NONE = 0;

    static {
        // The ${...} placeholder pattern is compiled but not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
