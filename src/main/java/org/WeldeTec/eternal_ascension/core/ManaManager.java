package org.WeldeTec.eternal_ascension.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.WeldeTec.eternal_ascension.EternalAscension;
import org.WeldeTec.eternal_ascension.network.SyncManaPacket;

/**
 * Manages the custom Mana system.
 * Handles persistent storage via NBT and automatic regeneration each tick.
 */
@EventBusSubscriber(modid = EternalAscension.MODID)
public class ManaManager {

    private static final String MANA_TAG_KEY = "mana";

    /**
     * Gets the current mana for a LivingEntity.
     * Initializes to max mana on first retrieval if no mana is set.
     */
    public static double getMana(LivingEntity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        // A missing tag starts at full mana. This initial write is clamped and synced like any
        // other set.
        if (!persistentData.contains(MANA_TAG_KEY)) {
            // Sync with attribute value if tag is missing
            double maxMana = entity.getAttributeValue(ModAttributes.MAX_MANA);
            setMana(entity, maxMana);
            return maxMana;
        }
        return persistentData.getDouble(MANA_TAG_KEY);
    }

    /**
     * Sets the mana for a LivingEntity.
     * Clamps the value between 0 and the entity's max mana attribute.
     */
    public static void setMana(LivingEntity entity, double amount) {
        double maxMana = entity.getAttributeValue(ModAttributes.MAX_MANA);
        // Every write clamps to 0 through max mana. A lowered max mana takes effect on the next
        // write.
        double clamped = Math.clamp(amount, 0.0, maxMana);
        entity.getPersistentData().putDouble(MANA_TAG_KEY, clamped);
        
        // Sync to client if it's a player
        if (entity instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncManaPacket(clamped));
        }
    }

    /**
     * Consumes mana if the entity has enough.
     * @return true if mana was consumed successfully, false otherwise.
     */
    public static boolean consumeMana(LivingEntity entity, double amount) {
        double current = getMana(entity);
        // When mana is short this returns false and leaves mana unchanged. It never takes a
        // partial amount.
        if (current >= amount) {
            setMana(entity, current - amount);
            return true;
        }
        return false;
    }

    // Regenerate mana every tick for all LivingEntities on the server side
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Runs on the server only, so stored mana and its sync packets come from one side.
        if (event.getEntity() instanceof LivingEntity living && !living.level().isClientSide()) {
            // Only regenerate if they have the max mana attribute
            if (living.getAttributes().hasAttribute(ModAttributes.MAX_MANA)) {
                double current = getMana(living);
                // Regeneration: 0.25 mana per tick (approx 5 mana per second)
                setMana(living, current + 0.25);
            }
        }
    }
}
