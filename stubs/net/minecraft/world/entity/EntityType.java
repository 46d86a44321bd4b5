// Stand-in for the host's EntityType (Minecraft): the entity types the stand-in knows.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>("player", null);
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie", level -> new LivingEntity(EntityType.ZOMBIE, level));
    public static final EntityType<LivingEntity> IRON_GOLEM = new EntityType<>("iron_golem", level -> new LivingEntity(EntityType.IRON_GOLEM, level));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);

    private final ResourceLocation id;
    private final Function<Level, T> factory;

    private EntityType(String name, Function<Level, T> factory) {
        this.id = ResourceLocation.parse(name);
        this.factory = factory;
    }

    public ResourceLocation id() {
        return id;
    }

    /**
     * No feature-flag check, unlike Minecraft, which gives null for a type that is not enabled.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory == null ? null : factory.apply(level);
    }
}
