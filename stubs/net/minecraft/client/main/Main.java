// Stand-in for the host's client entry point (Minecraft with NeoForge): loads the mod jar as FML does,
// runs an integrated server and the client, and is played from typed commands on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike Minecraft's client Main, which parses launch options and opens the game window, main here
 * sets up one mod and one player in a single process, then runs commands read line by line until
 * end of input or a line reading quit. start must run before command or tick, since both use the
 * levels and players it creates.
 */
public class Main {
    static {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
    }

    public static Level serverLevel;
    public static ServerPlayer player;
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static int mouseX, mouseY;

    // Usage: Main <mod jar> [game directory]
    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]), Path.of(args.length > 1 ? args[1] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
            command(line);
        }
    }

    public static void start(Path modFile, Path gameDir) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{modFile.toUri().toURL()}, Main.class.getClassLoader());
        Minecraft.getInstance().resources = loader;
        List<String> entries = entries(modFile);

        CommentedConfig modsToml;
        try (InputStream in = loader.getResourceAsStream("META-INF/neoforge.mods.toml")) {
            modsToml = TomlFormat.instance().createParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        // Only the first [[mods]] entry is read, whereas FML loads every mod a neoforge.mods.toml
        // declares.
        Config modInfo = modsToml.<List<Config>>get("mods").get(0);
        String modId = modInfo.get("modId");
        ModList.get().add(new ModList.ModFileInfo(modId, modInfo.get("version")));
        System.out.println("[loader] loading " + modId + " " + modInfo.get("version") + " from " + modFile);

        Pattern tagFile = Pattern.compile("data/([^/]+)/tags/damage_type/(.+)\\.json");
        // Tag files are scanned for quoted namespace:path strings rather than parsed as JSON, so
        // an id without a colon, a #tag reference and the replace flag are all ignored, where the
        // game reads each of them; ids only add to a tag's set, never clear it.
        Pattern tagValue = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"");
        for (String entry : entries) {
            Matcher file = tagFile.matcher(entry);
            if (file.matches()) {
                Set<ResourceLocation> tag = Registries.DAMAGE_TYPE.tag(ResourceLocation.fromNamespaceAndPath(file.group(1), file.group(2)));
                try (InputStream in = loader.getResourceAsStream(entry)) {
                    Matcher value = tagValue.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (value.find()) {
                        tag.add(ResourceLocation.parse(value.group(1)));
                    }
                }
                System.out.println("[loader] damage type tag " + modId + ":" + file.group(2) + " " + tag);
            }
        }

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus, gameDir.resolve("config"));
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String entry : entries) {
            if (entry.endsWith(".class")) {
                // Each class file is loaded, without running its static initializers, just to read
                // its annotations; FML instead finds @Mod and @EventBusSubscriber by scanning
                // bytecode without loading classes.
                Class<?> type = Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = type;
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                        && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    subscribers.add(type);
                }
            }
        }
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> subscriber : subscribers) {
            modBus.register(subscriber);
            NeoForge.EVENT_BUS.register(subscriber);
        }

        modBus.post(new RegisterEvent());
        System.out.println("[registry] attributes " + BuiltInRegistries.ATTRIBUTE.keySet().stream().filter(id -> id.namespace().equals(modId)).toList());
        container.loadConfigs();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeModificationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        KEY_MAPPINGS.addAll(modBus.post(new RegisterKeyMappingsEvent()).mappings);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());

        // Server and client each get their own Level and player object, with no connection between
        // them; tick copies state across.
        serverLevel = new Level(false);
        Level clientLevel = new Level(true);
        player = new ServerPlayer(serverLevel);
        serverLevel.addFreshEntity(player);
        Minecraft.getInstance().player = new Player(clientLevel);
        clientLevel.entities.add(Minecraft.getInstance().player);
        PacketDistributor.connectedPlayer = player;
        System.out.println("[server] player joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static List<String> entries(Path modFile) throws Exception {
        if (Files.isDirectory(modFile)) {
            try (Stream<Path> files = Files.walk(modFile)) {
                return files.filter(Files::isRegularFile).map(file -> modFile.relativize(file).toString().replace('\\', '/')).sorted().toList();
            }
        }
        try (JarFile jar = new JarFile(modFile.toFile())) {
            return jar.stream().map(ZipEntry::getName).toList();
        }
    }

    // A server tick, the sync of the player's health and syncable attributes, then a client tick.
    public static void tick() {
        // Entities are ticked from a copy of the list, so a handler may spawn or remove entities
        // mid-tick without breaking the loop.
        for (Entity entity : List.copyOf(serverLevel.entities)) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        Player client = Minecraft.getInstance().player;
        // Unlike the game, which sends changed attributes in packets, syncable values are copied
        // straight onto the client player's matching instance each tick; an attribute the client
        // player lacks is skipped.
        for (AttributeInstance instance : player.getAttributes().getInstances()) {
            AttributeInstance clientInstance = client.getAttribute(instance::getAttribute);
            if (instance.getAttribute().isClientSyncable() && clientInstance != null) {
                clientInstance.replaceFrom(instance);
            }
        }
        client.setHealth(player.getHealth());
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(client));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static void command(String line) {
        String[] args = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        try {
            switch (args[0]) {
                case "" -> {}
                case "tick" -> {
                    int count = args.length > 1 ? Integer.parseInt(args[1]) : 1;
                    for (int i = 0; i < count; i++) {
                        tick();
                    }
                    System.out.println("Ran " + count + " tick(s)");
                }
                case "/give" -> give(args);
                case "/summon" -> {
                    EntityType<LivingEntity> type = switch (args[1]) {
                        case "zombie" -> EntityType.ZOMBIE;
                        case "iron_golem" -> EntityType.IRON_GOLEM;
                        default -> throw new IllegalArgumentException("Unknown entity type " + args[1]);
                    };
                    serverLevel.addFreshEntity(type.create(serverLevel, EntitySpawnReason.COMMAND));
                }
                case "/attribute" -> attribute(args);
                case "/data" -> {
                    if (!args[1].equals("get") || !args[2].equals("entity")) throw new IllegalArgumentException("Usage: /data get entity <target>");
                    LivingEntity target = target(args[3]);
                    System.out.println(target + " has the following entity data: " + target.getPersistentData()
                            + (target instanceof Player p ? ", inventory: " + inventory(p.getInventory()) : ""));
                }
                case "/gamemode" -> {
                    if (!List.of("survival", "creative", "adventure", "spectator").contains(args[1])) throw new IllegalArgumentException("Unknown game mode " + args[1]);
                    player.gameMode = args[1];
                    minecraft.player.gameMode = args[1];
                    System.out.println("Set own game mode to " + args[1]);
                }
                case "/damage" -> {
                    DamageType type = Registries.DAMAGE_TYPE.getValue(ResourceLocation.parse(args[3]));
                    if (type == null) throw new IllegalArgumentException("Unknown damage type " + args[3]);
                    Entity attacker = args.length > 5 && args[4].equals("by") ? target(args[5]) : null;
                    hurt(target(args[1]), new DamageSource(type, attacker), Float.parseFloat(args[2]));
                }
                case "attack" -> {
                    LivingEntity target = target(args[1]);
                    float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    if (args.length > 2 && args[2].equals("crit")) {
                        CriticalHitEvent event = NeoForge.EVENT_BUS.post(new CriticalHitEvent(player, target, 1.5F, true));
                        if (event.isCriticalHit()) {
                            damage *= event.getDamageMultiplier();
                        }
                    }
                    hurt(target, new DamageSource(Registries.DAMAGE_TYPE.getValue(ResourceLocation.parse("player_attack")), player), damage);
                }
                case "heal" -> {
                    LivingEntity target = target(args[1]);
                    float before = target.getHealth();
                    target.heal(Float.parseFloat(args[2]));
                    System.out.println(target + " health " + number(before) + " -> " + number(target.getHealth()));
                }
                case "key" -> {
                    int key = Character.toUpperCase(args[1].charAt(0));
                    List<String> clicked = new ArrayList<>();
                    for (KeyMapping mapping : KEY_MAPPINGS) {
                        if (mapping.getKey() == key && args[1].length() == 1) {
                            mapping.click();
                            clicked.add(mapping.getName() + " (" + mapping.getCategory() + ")");
                        }
                    }
                    System.out.println("Pressed " + args[1] + ", mapped to " + clicked);
                }
                case "hover" -> {
                    mouseX = Integer.parseInt(args[1]);
                    mouseY = Integer.parseInt(args[2]);
                    System.out.println("Mouse at " + mouseX + "," + mouseY);
                }
                case "click" -> {
                    mouseX = Integer.parseInt(args[1]);
                    mouseY = Integer.parseInt(args[2]);
                    List<String> keys = Arrays.asList(args).subList(3, args.length);
                    Screen.setKeysDown(keys.contains("shift"), keys.contains("ctrl"));
                    try {
                        System.out.println(openScreen().mouseClicked(mouseX, mouseY, 0) ? "Clicked a button" : "Clicked nothing");
                    } finally {
                        Screen.setKeysDown(false, false);
                    }
                }
                case "esc" -> {
                    openScreen().onClose();
                    System.out.println("Closed the screen");
                }
                case "screen" -> {
                    Screen screen = openScreen();
                    GuiGraphics graphics = new GuiGraphics();
                    screen.render(graphics, mouseX, mouseY, 0.0F);
                    System.out.println("Screen \"" + screen.getTitle().getString() + "\", " + (screen.isPauseScreen() ? "pauses" : "does not pause") + " the game");
                    graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
                }
                case "hud" -> hud(minecraft);
                default -> throw new IllegalArgumentException("Unknown command " + args[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + (e instanceof ArrayIndexOutOfBoundsException ? "missing argument" : e.getMessage()));
        }
    }

    private static Screen openScreen() {
        if (Minecraft.getInstance().screen == null) throw new IllegalStateException("No screen is open");
        return Minecraft.getInstance().screen;
    }

    /**
     * Names match an entity type's path, newest spawn first, or the word player; the game's
     * commands take selectors or names instead.
     */
    private static LivingEntity target(String name) {
        if (name.equals("player")) {
            return player;
        }
        List<Entity> entities = new ArrayList<>(serverLevel.entities);
        Collections.reverse(entities);
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity living && entity.getType().id().path().equals(name)) {
                return living;
            }
        }
        throw new IllegalArgumentException("No entity was found: " + name);
    }

    private static void give(String[] args) {
        if (!args[1].replace("minecraft:", "").equals("nether_star")) throw new IllegalArgumentException("Unknown item " + args[1]);
        int left = Integer.parseInt(args[2]);
        Inventory inventory = player.getInventory();
        // Only empty slots are filled, in stacks of at most 64, so 150 stars land as 64, 64 and 22
        // and partial stacks are never topped up, unlike the game's give, which merges into
        // matching stacks first.
        for (int slot = 0; slot < inventory.getContainerSize() && left > 0; slot++) {
            if (inventory.getItem(slot).isEmpty()) {
                inventory.setItem(slot, new ItemStack(Items.NETHER_STAR, Math.min(64, left)));
                left -= Math.min(64, left);
            }
        }
        System.out.println("Gave " + (Integer.parseInt(args[2]) - left) + " nether_star to player; inventory: " + inventory(inventory));
    }

    private static String inventory(Inventory inventory) {
        List<String> stacks = new ArrayList<>();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (inventory.getItem(slot).is(Items.NETHER_STAR)) {
                stacks.add("nether_star x" + inventory.getItem(slot).getCount());
            }
        }
        return stacks.toString();
    }

    private static void attribute(String[] args) {
        LivingEntity target = target(args[1]);
        Attribute attribute = BuiltInRegistries.ATTRIBUTE.getValue(ResourceLocation.parse(args[2]));
        if (attribute == null) throw new IllegalArgumentException("Unknown attribute " + args[2]);
        AttributeInstance instance = target.getAttribute(() -> attribute);
        if (instance == null) throw new IllegalArgumentException(target + " has no attribute " + args[2]);
        if (args[3].equals("get")) {
            System.out.println(args[2] + " of " + target + " is " + number(instance.getValue()));
        } else if (args[3].equals("base") && args[4].equals("set")) {
            instance.setBaseValue(Double.parseDouble(args[5]));
            System.out.println("Set base value of " + args[2] + " of " + target + " to " + args[5]);
        } else {
            throw new IllegalArgumentException("Usage: /attribute <target> <attribute> get | base set <value>");
        }
    }

    private static void hurt(LivingEntity target, DamageSource source, float amount) {
        float before = target.getHealth();
        target.hurt(source, amount);
        System.out.println(target + " health " + number(before) + " -> " + number(target.getHealth()));
    }

    // Each HUD layer is drawn between its Pre and Post events; vanilla rows only show in survival
    // and adventure.
    private static void hud(Minecraft minecraft) {
        GuiGraphics graphics = new GuiGraphics();
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        for (ResourceLocation layer : VanillaGuiLayers.ORDER) {
            boolean canceled = NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer, graphics)).isCanceled();
            if (!canceled && !minecraft.player.isCreative() && !minecraft.player.isSpectator()) {
                int x = layer.equals(VanillaGuiLayers.FOOD_LEVEL) ? width / 2 + 10 : width / 2 - 91;
                int y = layer.equals(VanillaGuiLayers.ARMOR_LEVEL) ? height - 49 : height - 39;
                graphics.box("vanilla " + layer.path(), x, y, x + 81, y + 9);
            }
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(layer, graphics));
        }
        System.out.println("HUD (" + width + "x" + height + ")" + (graphics.pose().depth() != 1 ? ", pose stack left unbalanced" : ""));
        graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
    }

    public static String number(double value) {
        return new BigDecimal(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
