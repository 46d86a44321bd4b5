/*
 * Registers nine custom living-entity stats and attaches them, with base values, to every living
 * entity type the attribute-modification event reports. Each tick it turns ascension and rekindle
 * levels into modifiers on seven of those stats, and the speed stat into modifiers on vanilla
 * movement and flying speed. The deferred register must be hooked to an event bus through register
 * for the holders to resolve. The tick handler acts only on entities whose attribute map holds the
 * stat it checks, which the modification handler supplies.
 */
package org.WeldeTec.eternal_ascension.core;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "eternal_ascension")
public class ModAttributes {

    /**
     * Holds the attribute definitions until registration; each RangedAttribute below takes a
     * translation key, a default, a minimum and a maximum, and setSyncable sends its value to
     * clients.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "eternal_ascension");

    /**
     * The minimum of 1 keeps max health above zero; the 20.0 default is replaced per entity type
     * in modifyEntityAttributes.
     */
    public static final Holder<Attribute> MAX_HEALTH = ATTRIBUTES.register("max_health",
            () -> new RangedAttribute("attribute.eternal_ascension.max_health", 20.0, 1.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> DEFENSE = ATTRIBUTES.register("defense",
            () -> new RangedAttribute("attribute.eternal_ascension.defense", 0.0, -32767.0, 32767.0).setSyncable(true));

    /**
     * Speed is a percentage where 100 is normal; the 0 to 500 range maps to movement multipliers
     * from -1 to +4 in onEntityTick.
     */
    public static final Holder<Attribute> SPEED = ATTRIBUTES.register("speed",
            () -> new RangedAttribute("attribute.eternal_ascension.speed", 100.0, 0.0, 500.0).setSyncable(true));

    public static final Holder<Attribute> STRENGTH = ATTRIBUTES.register("strength",
            () -> new RangedAttribute("attribute.eternal_ascension.strength", 0.0, -32767.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> CRIT_DAMAGE = ATTRIBUTES.register("crit_damage",
            () -> new RangedAttribute("attribute.eternal_ascension.crit_damage", 50.0, 0.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> MAX_MANA = ATTRIBUTES.register("max_mana",
            () -> new RangedAttribute("attribute.eternal_ascension.max_mana", 20.0, 0.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> INTELLIGENCE = ATTRIBUTES.register("intelligence",
            () -> new RangedAttribute("attribute.eternal_ascension.intelligence", 0.0, -32767.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> ASCENSION = ATTRIBUTES.register("ascension",
            () -> new RangedAttribute("attribute.eternal_ascension.ascension", 0.0, 0.0, 32767.0).setSyncable(true));

    public static final Holder<Attribute> REKINDLE = ATTRIBUTES.register("rekindle",
            () -> new RangedAttribute("attribute.eternal_ascension.rekindle", 0.0, 0.0, 32767.0).setSyncable(true));

    /**
     * Must be called with the mod event bus so the nine entries are registered.
     */
    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }

    @SubscribeEvent
    public static void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> entityType : event.getTypes()) {

            // Max health copies the type's vanilla base max health, so the custom stat starts
            // equal to it; a type whose vanilla base is 40 gets 40 here. If the default supplier
            // lookup throws, the exception is swallowed and 20.0 is kept.
            if (!event.has(entityType, MAX_HEALTH)) {
                double nativeMaxHealth = 20.0;
                try {
                    nativeMaxHealth = DefaultAttributes.getSupplier(entityType).getBaseValue(Attributes.MAX_HEALTH);
                } catch (Exception ignored) {}
                event.add(entityType, MAX_HEALTH, nativeMaxHealth);
            }

            // Added without a value, so defense starts at its default of 0 and speed at 100.
            if (!event.has(entityType, DEFENSE)) event.add(entityType, DEFENSE);
            if (!event.has(entityType, SPEED)) event.add(entityType, SPEED);
            // The remaining stats get explicit bases equal to their registered defaults.
            if (!event.has(entityType, STRENGTH)) event.add(entityType, STRENGTH, 0.0);
            if (!event.has(entityType, CRIT_DAMAGE)) event.add(entityType, CRIT_DAMAGE, 50.0);
            if (!event.has(entityType, MAX_MANA)) event.add(entityType, MAX_MANA, 20.0);
            if (!event.has(entityType, INTELLIGENCE)) event.add(entityType, INTELLIGENCE, 0.0);
            if (!event.has(entityType, ASCENSION)) event.add(entityType, ASCENSION, 0.0);
            if (!event.has(entityType, REKINDLE)) event.add(entityType, REKINDLE, 0.0);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Each block below recomputes one bonus source and passes it to
        // CoreManager.updateAttribute under a fixed id per source, so ascension, rekindle and
        // speed modifiers on the same attribute stay separate.
        if (event.getEntity() instanceof LivingEntity entity) {

            // --- ASCENSION LOGIC (Growing Bonus) ---
            ResourceLocation ASCENSION_ID = ResourceLocation.fromNamespaceAndPath("eternal_ascension", "ascension");
            if (entity.getAttributes().hasAttribute(ModAttributes.ASCENSION)) {
                // Ascension adds a flat 0.1 per level to seven stats; level 3 gives +0.3 to each.
                // Ascension and rekindle themselves get no bonus.
                double ascensionBonus = CoreManager.getAscensionLevel(entity);
                // Lvl 1 = 0.1, Lvl 2 = 0.2, Lvl 3 = 0.3
                ascensionBonus *= 0.1;

                CoreManager.updateAttribute(entity, MAX_HEALTH, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, DEFENSE, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, SPEED, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, STRENGTH, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, CRIT_DAMAGE, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, MAX_MANA, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
                CoreManager.updateAttribute(entity, INTELLIGENCE, ASCENSION_ID, ascensionBonus, AttributeModifier.Operation.ADD_VALUE);
            }

            // --- REKINDLE LOGIC (Percentage Bonus) ---
            ResourceLocation REKINDLE_ID = ResourceLocation.fromNamespaceAndPath("eternal_ascension", "rekindle");
            if (entity.getAttributes().hasAttribute(ModAttributes.REKINDLE)) {
                // ADD_MULTIPLIED_TOTAL scales the value after all additions, including the
                // ascension bonus; level 2 gives 0.10, so a total of 50 becomes 55.
                double rekindleBonus = CoreManager.getRekindleLevel(entity);
                // Lvl 1 = 0.05 (5%), Lvl 2 = 0.10 (10%), Lvl 3 = 0.15 (15%)
                rekindleBonus *= 0.05;

                CoreManager.updateAttribute(entity, MAX_HEALTH, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, DEFENSE, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, SPEED, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, STRENGTH, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, CRIT_DAMAGE, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, MAX_MANA, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                CoreManager.updateAttribute(entity, INTELLIGENCE, REKINDLE_ID, rekindleBonus, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            }

            ResourceLocation SPEED_ID = ResourceLocation.fromNamespaceAndPath("eternal_ascension", "speed");

            if (entity.getAttributes().hasAttribute(ModAttributes.SPEED)) {
                double speedBonus = CoreManager.getSpeed(entity);
                // Turns the percentage into an offset on the vanilla base: 150 gives 0.5, so base
                // speed times 1.5; 100 gives 0 and leaves it unchanged; 0 gives -1.0, which
                // cancels the base value.
                speedBonus = (speedBonus - 100) * 0.01;

                CoreManager.updateAttribute(entity, Attributes.MOVEMENT_SPEED, SPEED_ID, speedBonus, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
                CoreManager.updateAttribute(entity, Attributes.FLYING_SPEED, SPEED_ID, speedBonus, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            }
        }
    }
}
