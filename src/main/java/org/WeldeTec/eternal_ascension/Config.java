/*
 * Defines a single common-config boolean, builds the spec the mod registers, and copies the loaded
 * value into a static field on each config event so other code can read a plain boolean.
 */
package org.WeldeTec.eternal_ascension;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = EternalAscension.MODID)
public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue ENABLE_ASCENSION = BUILDER
            .comment("Set to false to disable the Ascension system entirely. Acts strictly as an RPG core framework.")
            .define("enableAscension", true);

    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Reads false, not the configured default of true, until onLoad first runs.
     */
    public static boolean enableAscension;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        enableAscension = ENABLE_ASCENSION.get();
    }
}
