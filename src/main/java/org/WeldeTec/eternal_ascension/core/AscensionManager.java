/*
 * Tracks ascension and rekindle progress as an XP remainder in persistent data beside a level held
 * in an attribute, turning surplus XP into levels. Each setter clamps to zero, spends XP on
 * CoreManager's cost formulas one level at a time, then passes level and remainder to CoreManager,
 * which writes the same keys these getters read. Unlike CoreManager.addAscensionXp, adding here
 * plays no sound.
 */
package org.WeldeTec.eternal_ascension.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class AscensionManager {
    private static final String ASCENSION_XP_KEY = "ascension_xp";
    private static final String REKINDLE_XP_KEY = "rekindle_xp";

    // Ascension XP
    public static int getAscensionXp(LivingEntity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        if (!persistentData.contains(ASCENSION_XP_KEY)) {
            // Seeding through the setter writes the key and rewrites the level's base with its
            // truncated current value.
            setAscensionXp(entity, 0);
            return 0;
        }
        return persistentData.getInt(ASCENSION_XP_KEY);
    }

    public static void setAscensionXp(LivingEntity entity, int amount) {
        int clamped = Math.max(0, amount);
        int currentLevel = (int) CoreManager.getAscensionLevel(entity);

        int required = CoreManager.getRequiredAscensionXp(currentLevel);
        // At level 0 with 25 XP, costs of 9 then 10 leave 6, ending at level 2 with 6; a negative
        // sum, including one from int overflow in addAscensionXp, clamps to 0, so levels never
        // drop here.
        while (required > 0 && clamped >= required) {
            clamped -= required;
            currentLevel++;
            required = CoreManager.getRequiredAscensionXp(currentLevel);
        }

        CoreManager.setAscensionLevel(entity, currentLevel);
        CoreManager.setAscensionXp(entity, clamped);
    }

    public static void addAscensionXp(LivingEntity entity, int amount) {
        setAscensionXp(entity, getAscensionXp(entity) + amount);
    }

    // Rekindle XP (Custom Progression 2)
    public static int getRekindleXp(LivingEntity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        if (!persistentData.contains(REKINDLE_XP_KEY)) {
            setRekindleXp(entity, 0);
            return 0;
        }
        return persistentData.getInt(REKINDLE_XP_KEY);
    }

    public static void setRekindleXp(LivingEntity entity, int amount) {
        int clamped = Math.max(0, amount);
        int currentLevel = (int) CoreManager.getRekindleLevel(entity);

        long required = CoreManager.getRequiredRekindleXp(currentLevel);
        while (required > 0 && clamped >= required) {
            clamped -= required;
            currentLevel++;
            required = CoreManager.getRequiredRekindleXp(currentLevel);
        }

        CoreManager.setRekindleLevel(entity, currentLevel);
        CoreManager.setRekindleXp(entity, clamped);
    }

    public static void addRekindleXp(LivingEntity entity, int amount) {
        setRekindleXp(entity, getRekindleXp(entity) + amount);
    }
}
