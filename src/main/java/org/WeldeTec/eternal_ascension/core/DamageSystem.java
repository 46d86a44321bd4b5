package org.WeldeTec.eternal_ascension.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

@EventBusSubscriber
public class DamageSystem {

    /**
     * Damage types in the eternal_ascension:magical tag scale with intelligence instead of
     * strength.
     */
    public static final TagKey<DamageType> MAGICAL = TagKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("eternal_ascension", "magical")
    );

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        if (event.isCriticalHit()) {
            Player player = event.getEntity();
            double criticalDamage = 0.0;
            if (player.getAttributes().hasAttribute(ModAttributes.CRIT_DAMAGE)) {
                criticalDamage = player.getAttributeValue(ModAttributes.CRIT_DAMAGE);
            }

            // Replaces the critical multiplier with one based on the crit damage stat.
            float customMultiplier = (float) (1.0 + (criticalDamage / 100.0));
            event.setDamageMultiplier(customMultiplier);
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        float finalDamage = event.getAmount();

        // 1. Outgoing Non-Magic Damage Multiplier (Strength)
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            if (!event.getSource().is(MAGICAL)) {
                double attackerStrength = 0.0;
                if (attacker.getAttributes().hasAttribute(ModAttributes.STRENGTH)) {
                    attackerStrength = attacker.getAttributeValue(ModAttributes.STRENGTH);
                }
                finalDamage *= (float) (1.0 + (attackerStrength / 100.0));
            }

            // 2. Outgoing Magic Damage Multiplier (Intelligence)
            if (event.getSource().is(MAGICAL)) {
                double attackerIntelligence = 0.0;
                if (attacker.getAttributes().hasAttribute(ModAttributes.INTELLIGENCE)) {
                    attackerIntelligence = attacker.getAttributeValue(ModAttributes.INTELLIGENCE);
                }
                finalDamage *= (float) (1.0 + (attackerIntelligence / 100.0));
            }
        }

        // 3. Damage Reduction (Defense)
        double targetDefense = 0.0;
        if (target.getAttributes().hasAttribute(ModAttributes.DEFENSE)) {
            targetDefense = target.getAttributeValue(ModAttributes.DEFENSE);
        }

        // Simple diminishing returns formula for defense
        finalDamage = finalDamage * (float) (1.0 - (targetDefense / (50.0 + Math.abs(targetDefense))));

        // 4. Max Health Scaling Mitigation
        // As the player grows their custom HP, flat damages become an increasingly small percentage of their max pool.
        // Determine reduction relative to vanilla 20 HP.
        double customMaxHealth = 20.0;
        if (target.getAttributes().hasAttribute(ModAttributes.MAX_HEALTH)) {
            customMaxHealth = target.getAttributeValue(ModAttributes.MAX_HEALTH);
        }

        // Scale by the ratio of the vanilla max health to the custom max health
        double mitigationRatio = target.getMaxHealth() / customMaxHealth;
        finalDamage *= (float) mitigationRatio;

        event.setAmount(finalDamage);
    }
}
