// Stand-in for the host's DamageSource (Minecraft): a damage type and the attacking entity, if any.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity attacker;

    public DamageSource(DamageType type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public Entity getEntity() {
        return attacker;
    }

    public boolean is(TagKey<DamageType> tag) {
        return tag.registry().tag(tag.location()).contains(tag.registry().getKey(type));
    }
}
