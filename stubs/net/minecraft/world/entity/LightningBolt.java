// Stand-in for the host's LightningBolt (Minecraft): a bolt that may be visual only.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(Level level) {
        super(EntityType.LIGHTNING_BOLT, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public String toString() {
        return super.toString() + (visualOnly ? " (visual only)" : "") + String.format(" at %.1f %.1f %.1f", getX(), getY(), getZ());
    }
}
