// Stand-in for the host's Level (Minecraft): a side's entities; sounds and new entities are printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    private final boolean clientSide;
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints; the source, volume, pitch and excluded player are ignored, unlike
        // Minecraft.
        System.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.location(), x, y, z);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        System.out.println("[entity] added " + entity);
        return true;
    }
}
