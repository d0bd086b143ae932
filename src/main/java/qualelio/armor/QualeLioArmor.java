/*
 * Common mod entry point: on initialization it registers the mod's networking through
 * QualeLioNetworking and logs one message, and id builds identifiers namespaced under MOD_ID.
 */
package qualelio.armor;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qualelio.armor.network.QualeLioNetworking;

public final class QualeLioArmor implements ModInitializer {
    public static final String MOD_ID = "qualelio-armor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        QualeLioNetworking.initialize();
        LOGGER.info("Re:Cosmetic Armor dual-armor system initialized.");
    }

    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
