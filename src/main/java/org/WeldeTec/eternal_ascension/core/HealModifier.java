/*
 * Scales every heal by the entity's standard max health divided by the custom max health
 * attribute, which counts as 20 when absent.
 */
package org.WeldeTec.eternal_ascension.core;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;

@EventBusSubscriber
public class HealModifier {
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        LivingEntity target = event.getEntity();
        float healAmount = event.getAmount();
        double customMaxHealth = 20.0;
        if (target.getAttributes().hasAttribute(ModAttributes.MAX_HEALTH)) {
            customMaxHealth = target.getAttributeValue(ModAttributes.MAX_HEALTH);
        }
        // With 20 standard and 100 custom, the ratio is 0.2, so a heal of 4 becomes 0.8.
        double mitigationRatio = target.getMaxHealth() / customMaxHealth;
        healAmount *= (float) mitigationRatio;
        event.setAmount(healAmount);
    }
}
