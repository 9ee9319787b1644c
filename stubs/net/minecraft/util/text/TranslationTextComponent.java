// Stand-in for the game's translated text: en_us.json of the key's namespace ("gui.<namespace>.title"), else the key.
package net.minecraft.util.text;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class TranslationTextComponent implements ITextComponent {
    private static final Map<String, String> LOADED = new HashMap<>();
    private static final Set<String> NAMESPACES = new HashSet<>();
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        String[] parts = key.split("\\.");
        // Only en_us of the key's second segment is read, on first use; the game has every
        // namespace of the chosen language loaded before any lookup.
        if (parts.length > 1) load(parts[1]);
        return LOADED.getOrDefault(key, key);
    }

    private static synchronized void load(String namespace) {
        if (!NAMESPACES.add(namespace)) return;
        try {
            Enumeration<URL> files = TranslationTextComponent.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        LOADED.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable language file for " + namespace, e);
        }
    }
}
