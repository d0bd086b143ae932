// Stand-in for Fabric Loader's launcher: boots Mixin with the mod's configs, loads game and mod
// classes through a transforming class loader and calls the mod's entrypoints.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader {
    private static TransformingClassLoader classLoader;

    private StandInLoader() {
    }

    /**
     * Boots once: every later call hands back the same loader, so the tests and a try share one
     * game with its entrypoints already called.
     */
    public static synchronized ClassLoader boot() throws ReflectiveOperationException, IOException {
        if (classLoader != null) {
            return classLoader;
        }
        ClassLoader parent = StandInLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.isJsonObject()
                            ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                }
            }
        }
        // Without the move to DEFAULT, the configs are added but no mixin is ever applied.
        StandInMixinService.phaseCallback.accept(MixinEnvironment.Phase.DEFAULT);
        classLoader = new TransformingClassLoader(parent, StandInMixinService.transformerFactory.createTransformer());

        for (String name : entrypoints(mods, "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (String name : entrypoints(mods, "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        return classLoader;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all != null && all.has(kind)) {
                for (JsonElement entry : all.getAsJsonArray(kind)) {
                    names.add(entry.getAsString());
                }
            }
        }
        return names;
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance();
    }

    /**
     * Starts the game; a class name given as the first argument then has its main run inside the
     * loader with the remaining arguments.
     */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = boot();
        if (args.length > 0) {
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(args[0]).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        }
    }
}
