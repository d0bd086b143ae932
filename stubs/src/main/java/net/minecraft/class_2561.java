// Stand-in for the game's Text: a translatable text resolved through the en_us lang files of the
// mods on the class path; a missing key shows as the key.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface class_2561 {
    String getString();

    /**
     * Only the en_us files are read, once when the class loads, and no format arguments are taken,
     * unlike the game's translatable text, which follows the chosen language.
     */
    static class_2561 method_43471(String key) {
        return () -> Translations.ALL.getOrDefault(key, key);
    }

    final class Translations {
        private static final Map<String, String> ALL = load();

        private Translations() {
        }

        private static Map<String, String> load() {
            Map<String, String> translations = new HashMap<>();
            ClassLoader loader = class_2561.class.getClassLoader();
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    String id = read(mod.openStream()).getAsJsonObject().get("id").getAsString();
                    InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
                    if (lang != null) {
                        read(lang).getAsJsonObject().entrySet()
                                .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return translations;
        }

        private static JsonElement read(InputStream in) throws IOException {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        }
    }
}
