// Stand-in for the host's DefaultAttributes (Minecraft): the vanilla attributes of each living type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, vanilla(20.0, 0.1, 1.0));
        SUPPLIERS.put(EntityType.ZOMBIE, vanilla(20.0, 0.23, 3.0));
        SUPPLIERS.put(EntityType.IRON_GOLEM, vanilla(100.0, 0.25, 15.0));
    }

    /**
     * Gives each type only these three attributes, while Minecraft's defaults also include others
     * such as armor and follow range.
     */
    private static AttributeSupplier vanilla(double maxHealth, double movementSpeed, double attackDamage) {
        return new AttributeSupplier().add(Attributes.MAX_HEALTH.value(), maxHealth)
                .add(Attributes.MOVEMENT_SPEED.value(), movementSpeed).add(Attributes.ATTACK_DAMAGE.value(), attackDamage);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    public static List<EntityType<? extends LivingEntity>> types() {
        return List.copyOf(SUPPLIERS.keySet());
    }
}
