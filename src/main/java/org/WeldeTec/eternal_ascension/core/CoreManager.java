/*
 * Central stat access: health, speed and level attributes are set as base values and read as
 * modified totals, mana is delegated to ManaManager, and XP remainders live in persistent data.
 * Two cost formulas drive level-ups; the XP setters spend surplus XP on them and store level and
 * remainder together, and getTotalAscensionXp reverses that by summing past costs. updateAttribute
 * keeps one id-keyed permanent modifier in step with a desired value.
 */
package org.WeldeTec.eternal_ascension.core;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class CoreManager {
    /**
     * Same keys as AscensionManager, which reads what the setters below write.
     */
    private static final String ASCENSION_XP_KEY = "ascension_xp";
    private static final String REKINDLE_XP_KEY = "rekindle_xp";

    // Max Health
    public static void setMaxHealth(LivingEntity entity, double health) {
        // When the entity lacks the attribute, getAttribute yields null and the call does nothing.
        AttributeInstance inst = entity.getAttribute(ModAttributes.MAX_HEALTH);
        if (inst != null) {
            inst.setBaseValue(health);
        }
    }

    public static double getMaxHealth(LivingEntity entity) {
        return entity.getAttributeValue(ModAttributes.MAX_HEALTH);
    }

    // Speed
    public static void setSpeed(LivingEntity entity, double speed) {
        AttributeInstance inst = entity.getAttribute(ModAttributes.SPEED);
        if (inst != null) {
            inst.setBaseValue(speed);
        }
    }

    public static double getSpeed(LivingEntity entity) {
        return entity.getAttributeValue(ModAttributes.SPEED);
    }

    // Mana
    public static void setMana(LivingEntity entity, double amount) {
        ManaManager.setMana(entity, amount);
    }

    public static double getMana(LivingEntity entity) {
        return ManaManager.getMana(entity);
    }

    public static boolean consumeMana(LivingEntity entity, double amount) {
        return ManaManager.consumeMana(entity, amount);
    }

    // Ascension Level (stored as the attribute value)
    public static double getAscensionLevel(LivingEntity entity) {
        return entity.getAttributeValue(ModAttributes.ASCENSION);
    }

    public static void setAscensionLevel(LivingEntity entity, double amount) {
        AttributeInstance inst = entity.getAttribute(ModAttributes.ASCENSION);
        if (inst != null) {
            inst.setBaseValue(amount);
        }
    }

    // Rekindle Level
    public static double getRekindleLevel(LivingEntity entity) {
        return entity.getAttributeValue(ModAttributes.REKINDLE);
    }

    public static void setRekindleLevel(LivingEntity entity, double amount) {
        AttributeInstance inst = entity.getAttribute(ModAttributes.REKINDLE);
        if (inst != null) {
            inst.setBaseValue(amount);
        }
    }

    // Formula Helpers
    // Logarithmic growth: log2(512 * (level + 1))
    public static int getRequiredAscensionXp(int currentLevel) {
        // Level 0 costs log2(512) = 9, level 1 costs 10, level 2 costs 10 after truncating 10.58,
        // level 3 costs 11; the cost grows by one each time level + 1 doubles.
        currentLevel++;
        return (int) (Math.log(512 * currentLevel) / Math.log(2.0));
    }

    public static long getRequiredRekindleXp(int currentLevel) {
        double exponent = 1.01; // easily tweaked steeper exponent
        double baseXp = 100;
        // Level 0 costs 300, level 1 costs 301, and level 100 about 100 * 2.70 + 200 = 470 after
        // truncation.
        double xp = baseXp * Math.pow(exponent, currentLevel) + 200;
        return (long) xp;
    }

    // Ascension Progression 1
    public static int getAscensionXp(LivingEntity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        if (!persistentData.contains(ASCENSION_XP_KEY)) {
            setAscensionXp(entity, 0);
            return 0;
        }
        return persistentData.getInt(ASCENSION_XP_KEY);
    }

    // Total XP: XP of all completed levels plus the current XP
    public static long getTotalAscensionXp(LivingEntity entity) {
        int currentLevel = (int) getAscensionLevel(entity);
        long totalXp = getAscensionXp(entity);

        // At level 2 with 6 XP the total is 6 + 9 + 10 = 25; the sum is kept in a long across all
        // completed levels.
        for (int i = 0; i < currentLevel; i++) {
            totalXp += getRequiredAscensionXp(i);
        }

        return totalXp;
    }

    public static void setAscensionXp(LivingEntity entity, int amount) {
        int clamped = Math.max(0, amount);
        int currentLevel = (int) getAscensionLevel(entity);

        int required = getRequiredAscensionXp(currentLevel);
        // The positive-cost guard ends the loop for a negative level: at level -1 the log of 0 is
        // negative infinity, which casts to a negative int.
        while (required > 0 && clamped >= required) {
            clamped -= required;
            currentLevel++;
            required = getRequiredAscensionXp(currentLevel);
        }

        setAscensionLevel(entity, currentLevel);
        entity.getPersistentData().putInt(ASCENSION_XP_KEY, clamped);
    }

    public static void addAscensionXp(LivingEntity entity, int amount) {
        // The sound plays on every call, even for zero or negative amounts, before the XP changes.
        entity.playSound(SoundEvents.BEACON_ACTIVATE, 1.0f, 1.0f);
        setAscensionXp(entity, getAscensionXp(entity) + amount);
    }


    // Rekindle Progression 2
    public static int getRekindleXp(LivingEntity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        if (!persistentData.contains(REKINDLE_XP_KEY)) {
            setRekindleXp(entity, 0);
            return 0;
        }
        return persistentData.getInt(REKINDLE_XP_KEY);
    }

    public static void setRekindleXp(LivingEntity entity, int amount) {
        // The remainder only shrinks from an int input, so the later cast back to int loses
        // nothing even when the long cost exceeds the int range.
        long clamped = Math.max(0, amount);
        int currentLevel = (int) getRekindleLevel(entity);

        long required = getRequiredRekindleXp(currentLevel);
        // With 650 XP at level 0, 650 - 300 = 350 reaches level 1, 350 - 301 = 49 reaches level 2,
        // and 49 is below 302, so 49 is stored.
        while (required > 0 && clamped >= required) {
            clamped -= required;
            currentLevel++;
            required = getRequiredRekindleXp(currentLevel);
        }

        setRekindleLevel(entity, currentLevel);
        entity.getPersistentData().putInt(REKINDLE_XP_KEY, (int)clamped);
    }

    public static void addRekindleXp(LivingEntity entity, int amount) {
        setRekindleXp(entity, getRekindleXp(entity) + amount);
    }


    /**
     * Adds, replaces or removes a permanent modifier on the given attribute.
     * If value == 0, the modifier is removed so the attribute falls back to its base value.
     * The modifier is only re-added when it is missing or its amount changed.
     */
    public static void updateAttribute(LivingEntity living, Holder<Attribute> attributeHolder, ResourceLocation id, double value,
                                       AttributeModifier.Operation operation) {
        AttributeInstance instance = living.getAttribute(attributeHolder);
        // Both checks must pass; otherwise no modifier is touched.
        if (instance != null && living.getAttributes().hasAttribute(attributeHolder)) {
            AttributeModifier existingModifier = instance.getModifier(id);
            if (value == 0.0) {
                if (existingModifier != null) {
                    instance.removeModifier(id);
                }
            } else {
                if (existingModifier == null || existingModifier.amount() != value) {
                    // Removing first lets the new modifier take over the id of the old one;
                    // removal is also called when no modifier exists yet.
                    instance.removeModifier(id);
                    instance.addPermanentModifier(new AttributeModifier(id, value, operation));
                }
            }
        }
    }

}
