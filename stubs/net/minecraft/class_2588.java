// Stand-in for Minecraft's TranslatableText (class_2588), resolved through the loaded lang files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2588 {
    public static final Map<String, String> LANG = new HashMap<>();
    public final String key;
    public final Object[] args;

    public class_2588(String key, Object... args) { this.key = key; this.args = args; }

    @Override
    public String toString() { return String.format(LANG.getOrDefault(key, key), args); }
}
