// Stand-in for the game and its client: loads the mods (standin.md start steps 1 to 5) and plays the console's verbs.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import yesman.epicfight.main.EpicFightMod;

public class Console {
    private static StringBuilder output = new StringBuilder();
    private static boolean echo;
    public static final Map<String, Consumer<String[]>> VERBS = new LinkedHashMap<>();
    public static final List<Runnable> STATUS = new ArrayList<>();
    public static final List<Runnable> TICKS = new ArrayList<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private final Path gameDir;
    public final List<String> modIds = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft minecraft = new Minecraft();
    public final ServerLevel level = new ServerLevel(server);
    public ServerPlayer player;

    public static void print(String line) {
        output.append(line).append('\n');
        if (echo) System.out.println(line);
    }

    public String log() {
        return output.toString();
    }

    public static void main(String[] args) throws IOException {
        echo = true;
        Console console = new Console(Paths.get("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) console.run(line.trim());
        }
    }

    public Console(Path gameDir) {
        this.gameDir = gameDir;
        output = new StringBuilder();
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        ModLoadingContext.get().configs.clear();
        VERBS.clear();
        STATUS.clear();
        TICKS.clear();
        KEY_MAPPINGS.clear();
        Language.TRANSLATIONS.clear();
        EntityRenderersEvent.RENDERERS.clear();
        registerVanilla();
        EpicFightMod.onLoad(modBus);
        List<Class<?>> mods = new ArrayList<>();
        for (Class<?> c : scanMods()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            if (c.isAnnotationPresent(Mod.class)) mods.add(c);
        }
        for (Class<?> c : mods) construct(c, modBus);
        loadLanguages();
        modBus.post(new RegisterEvent());
        RegisterCapabilitiesEvent caps = new RegisterCapabilitiesEvent();
        modBus.post(caps);
        caps.registered.forEach(c -> print("[start] capability " + c.getName()));
        EpicFightMod.onCommonEvents(modBus);
        modBus.post(new FMLCommonSetupEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        KEY_MAPPINGS.addAll(keys.mappings);
        modBus.post(new RegisterParticleProvidersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EpicFightMod.onClientEvents(modBus);
        loadOptions();
        registerCommands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().dispatcher));
        printRegistered(keys);
        loadConfigs();
        minecraft.f_91073_ = new ClientLevel();
        ServerPlayer p = new ServerPlayer(level);
        LocalPlayer local = new LocalPlayer(minecraft.f_91073_);
        local.setId(p.m_19879_());
        join(p, local);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        print("[start] world ready, player id " + player.m_19879_());
    }

    private void registerVanilla() {
        // Only these five vanilla entries are registered here, whereas the game registers every
        // vanilla entity and particle type.
        ForgeRegistry<Object> entities = ForgeRegistry.named(ResourceLocation.parse("entity_type"));
        entities.register(ResourceLocation.parse("zombie"), EntityType.ZOMBIE);
        entities.register(ResourceLocation.parse("cow"), EntityType.COW);
        entities.register(ResourceLocation.parse("arrow"), EntityType.ARROW);
        ForgeRegistry<Object> particles = ForgeRegistry.named(ResourceLocation.parse("particle_type"));
        particles.register(ResourceLocation.parse("soul"), ParticleTypes.f_123746_);
        particles.register(ResourceLocation.parse("dust"), DustParticleOptions.DUST);
    }

    private List<Class<?>> scanMods() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    String toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // Only the first modId in each mods.toml is taken, while Forge reads every mod
                    // entry that a file lists.
                    modIds.add(toml.substring(toml.indexOf("modId")).split("\"")[1]);
                }
                List<String> names = new ArrayList<>();
                Path root = Paths.get(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(f -> root.relativize(f).toString()).filter(n -> n.endsWith(".class")).forEach(names::add);
                }
                for (String n : names) classes.add(Class.forName(n.replace(".class", "").replace('/', '.').replace('\\', '.'), false, loader));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot scan the mods", e);
        }
        return classes;
    }

    private void construct(Class<?> c, IEventBus modBus) {
        try {
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
            for (Constructor<?> k : c.getConstructors()) {
                if (k.getParameterCount() == 1) k.newInstance(context);
                else if (k.getParameterCount() == 0) k.newInstance();
            }
            print("[start] constructed mod " + c.getAnnotation(Mod.class).value());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct " + c, e);
        }
    }

    private void loadLanguages() {
        List<String> namespaces = new ArrayList<>(List.of("minecraft", "epicfight"));
        namespaces.addAll(modIds);
        for (String ns : namespaces) {
            try {
                for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (InputStream in = url.openStream()) {
                        JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                        json.entrySet().forEach(e -> Language.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void printRegistered(RegisterKeyMappingsEvent keys) {
        for (String name : List.of("item", "creative_mode_tab", "mob_effect", "particle_type", "entity_type", "epicfight:skill_data_keys")) {
            ForgeRegistry<Object> registry = ForgeRegistry.named(ResourceLocation.parse(name));
            registry.entries.keySet().stream().filter(k -> modIds.contains(k.namespace())).forEach(k -> print("[start] " + registry.name.path() + " " + k));
        }
        Minecraft.m_91087_().particleEngine.providers.keySet().forEach(t -> print("[start] particle provider " + ForgeRegistries.PARTICLE_TYPES.getKey(t)));
        EntityRenderersEvent.RENDERERS.forEach((t, r) -> print("[start] entity renderer " + ForgeRegistries.ENTITY_TYPES.getKey(t) + " " + r.getClass().getSimpleName()));
        keys.mappings.forEach(k -> print("[start] key mapping " + k.name + " (" + k.m_90863_().getString() + ")"));
        server.m_129892_().dispatcher.getRoots().keySet().forEach(c -> print("[start] command /" + c));
    }

    private void loadOptions() {
        KEY_MAPPINGS.forEach(k -> k.setKey(k.defaultKey));
        try {
            Path options = gameDir.resolve("options.txt");
            if (Files.exists(options)) for (String line : Files.readAllLines(options)) {
                if (!line.startsWith("key_")) continue;
                String name = line.substring(4, line.indexOf(':')), key = line.substring(line.indexOf(':') + 1);
                KEY_MAPPINGS.stream().filter(k -> k.name.equals(name)).forEach(k -> k.setKey(InputConstants.getKey(key)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().values.forEach(v -> set(v, v.defaultValue));
            Path file = gameDir.resolve("config").resolve(config.fileName());
            if (!Files.exists(file)) {
                print("[start] config " + config.fileName() + " (defaults)");
                continue;
            }
            try {
                String section = "";
                // Only [section] headers, # comments and single-line key = value pairs are read,
                // unlike the TOML parser Forge uses, which also reads values that span several
                // lines.
                for (String raw : Files.readAllLines(file)) {
                    String line = raw.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    if (line.startsWith("[")) {
                        section = line.replaceAll("[\\[\\]\"]", "").trim();
                    } else if (line.contains("=")) {
                        String path = (section.isEmpty() ? "" : section + ".") + line.substring(0, line.indexOf('=')).trim();
                        String value = line.substring(line.indexOf('=') + 1).trim();
                        config.spec().values.stream().filter(v -> v.path.equals(path)).forEach(v -> v.load(value));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            print("[start] config " + config.fileName() + " loaded from " + file);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(ForgeConfigSpec.ConfigValue<T> value, Object v) {
        value.set((T) v);
    }

    private void join(ServerPlayer p, LocalPlayer local) {
        player = p;
        minecraft.f_91074_ = local;
        level.addEntity(p);
        minecraft.f_91073_.addEntity(local);
    }

    private ServerPlayer replacePlayer() {
        level.removeEntity(player);
        minecraft.f_91073_.removeEntity(minecraft.f_91074_);
        ServerPlayer p = new ServerPlayer(level);
        p.setId(player.m_19879_());
        LocalPlayer local = new LocalPlayer(minecraft.f_91073_);
        local.setId(player.m_19879_());
        join(p, local);
        return p;
    }

    private void registerCommands() {
        Commands commands = server.m_129892_();
        // Only a target of @s or @p, followed by generic.max_health base set and a number, is
        // understood; the game's /attribute takes any attribute, any entity selector, and get and
        // modifier forms.
        commands.dispatcher.register(Commands.m_82127_("attribute").then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(ctx -> {
            String[] a = ctx.getArgument("args", String.class).split("\\s+");
            Entity target = a[0].equals("@s") ? ctx.getSource().m_81373_() : a[0].equals("@p") ? player : null;
            if (!(target instanceof LivingEntity living)) throw new CommandSyntaxException("No entity was found");
            if (a.length < 5 || !a[1].replace("minecraft:", "").equals("generic.max_health") || !a[2].equals("base") || !a[3].equals("set"))
                throw new CommandSyntaxException("Unknown or unsupported attribute command: " + String.join(" ", a));
            try {
                living.maxHealth = Double.parseDouble(a[4]);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected double: " + a[4]);
            }
            living.m_21153_(living.m_21223_());
            ctx.getSource().sendMessage(Component.m_237113_("Set base value of attribute Max Health for " + living.describe() + " to " + living.maxHealth));
            return 1;
        })));
        // Only the particle id and its options are read, and any further text is an error. The
        // particle appears one block above the player, with no spread, speed or count. The game's
        // /particle also accepts position, delta, speed, count and mode.
        commands.dispatcher.register(Commands.m_82127_("particle").then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(ctx -> {
            StringReader reader = new StringReader(ctx.getArgument("args", String.class));
            String id = reader.readUnquotedString();
            ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(ResourceLocation.parse(id));
            if (type == null) throw new CommandSyntaxException("Unknown particle: " + id);
            ParticleOptions options = parse(type, reader);
            if (reader.canRead()) throw new CommandSyntaxException("Trailing data: " + reader.getRemaining());
            level.m_8767_(options, player.x, player.y + 1, player.z, 0, 0, 0, 0, 0);
            return 1;
        })));
    }

    private static <T extends ParticleOptions> T parse(ParticleType<T> type, StringReader reader) throws CommandSyntaxException {
        return type.getDeserializer().m_5739_(type, reader);
    }

    public String run(String line) {
        int start = output.length();
        String[] a = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.m_129892_().m_230957_(new CommandSourceStack(player, player.m_20182_(), player.m_20155_(), level, 4, "Player", player.m_5446_(), server, player), line);
            } else if (VERBS.containsKey(a[0])) {
                VERBS.get(a[0]).accept(a);
            } else {
                verb(a);
            }
        } catch (RuntimeException e) {
            print("[error] " + (e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        return output.substring(start);
    }

    private Entity entity(String id) {
        Entity e = id.equals("me") ? player : level.m_6815_(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private void verb(String[] a) {
        switch (a[0]) {
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                int count = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 1;
                InteractionHand hand = a[a.length - 1].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                ItemStack stack = new ItemStack(item, count);
                player.setItemInHand(hand, stack);
                minecraft.f_91074_.setItemInHand(hand, stack);
                print("[give] " + stack + " in " + hand);
            }
            case "use" -> player.m_21120_(InteractionHand.MAIN_HAND).getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(a[1]));
                if (type == null) throw new IllegalArgumentException("unknown entity " + a[1]);
                Entity e = type.create(level);
                double yaw = Math.toRadians(player.m_146908_());
                e.setPos(player.x - Math.sin(yaw) * 2, player.y, player.z + Math.cos(yaw) * 2);
                level.m_7967_(e);
                print("[summon] " + a[1] + " id " + e.m_19879_());
            }
            case "attack" -> {
                Entity target = entity(a[1]);
                // The damage is getAttackDamage as it stands, without the game's cooldown scaling,
                // critical hits, sweeps or enchantment bonus.
                if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) print("[attack] cancelled");
                else if (!target.m_6469_(player.m_269291_().attack(player), player.getAttackDamage())) print("[attack] no damage");
            }
            case "kill" -> {
                Entity target = entity(a[1]);
                if (target instanceof LivingEntity living) living.die(player.m_269291_().attack(player));
                else target.m_146870_();
            }
            case "die" -> player.die(player.m_269291_().kill());
            case "respawn" -> {
                ServerPlayer old = player, p = replacePlayer();
                old.invalidateCaps();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
                print(String.format("[respawn] health %.1f/%.1f", p.m_21223_(), p.m_21233_()));
            }
            case "relog" -> {
                ServerPlayer old = player, p = replacePlayer();
                // Only max health, health, both hands and serializable capabilities carry over,
                // whereas the game saves and reloads the whole player.
                p.maxHealth = old.maxHealth;
                p.m_21153_(old.m_21223_());
                for (InteractionHand hand : InteractionHand.values()) {
                    p.setItemInHand(hand, old.m_21120_(hand));
                    minecraft.f_91074_.setItemInHand(hand, old.m_21120_(hand));
                }
                old.capabilities.forEach((key, cap) -> {
                    if (cap instanceof ICapabilitySerializable<?> saved && p.capabilities.get(key) instanceof ICapabilitySerializable<?> loaded) copy(saved, loaded);
                });
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
                print("[relog] player data saved and loaded");
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "jump" -> {
                player.airTicks = 10;
                minecraft.f_91074_.airTicks = 10;
            }
            case "key" -> {
                KeyMapping key = switch (a[1]) {
                    case "forward" -> minecraft.keyUp;
                    case "back" -> minecraft.keyDown;
                    case "left" -> minecraft.keyLeft;
                    case "right" -> minecraft.keyRight;
                    case "sprint" -> minecraft.keySprint;
                    default -> KEY_MAPPINGS.stream().filter(k -> k.name.endsWith("." + a[1])).findFirst().orElseThrow(() -> new IllegalArgumentException("unknown key " + a[1]));
                };
                key.setDown(a[2].equals("down"));
            }
            case "hud" -> {
                Vec3 eye = minecraft.f_91074_.getEyePosition();
                Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
                MultiBufferSource source = type -> buffers.computeIfAbsent(type, t -> new BufferBuilder(t.format()));
                for (Entity e : minecraft.f_91073_.entities.values()) renderEntity(e, eye, source, buffers);
                minecraft.particleEngine.render(new Camera(eye), 1.0F);
                MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(new GuiGraphics()));
            }
            case "tooltip" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                List<Component> lines = new ArrayList<>();
                // Only the item's name is added before the event; the game's tooltip also holds
                // the item's own hover text and uses a custom name where one is set.
                if (!stack.isEmpty()) lines.add(Component.m_237115_(stack.getItem().getDescriptionId()));
                MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, minecraft.f_91074_, lines));
                lines.forEach(l -> print("[tooltip] " + l.getString()));
            }
            case "tabs" -> ForgeRegistry.<CreativeModeTab>named(ResourceLocation.parse("creative_mode_tab")).entries.forEach((id, tab) -> {
                print("[tab] " + id + " \"" + tab.title.getString() + "\"");
                tab.getDisplayItems().forEach(s -> print("[tab]   " + Language.get(s.getItem().getDescriptionId())));
            });
            case "hurt" -> hurt(a);
            case "status" -> {
                print(String.format("[status] health %.2f/%.2f, attack damage %.2f, position %s", player.m_21223_(), player.m_21233_(), player.getAttackDamage(), player.m_20182_()));
                print("[status] main hand " + player.m_21120_(InteractionHand.MAIN_HAND) + ", off hand " + player.m_21120_(InteractionHand.OFF_HAND));
                level.entities.values().stream().filter(e -> e instanceof LivingEntity).forEach(e -> ((LivingEntity) e).effects.values().forEach(effect -> print("[status] effect of " + e.describe() + ": " + effect)));
                STATUS.forEach(Runnable::run);
            }
            default -> print("[error] unknown verb " + a[0]);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void renderEntity(Entity e, Vec3 eye, MultiBufferSource source, Map<RenderType, BufferBuilder> buffers) {
        EntityRenderer renderer = EntityRenderersEvent.RENDERERS.get(e.m_6095_());
        if (renderer == null) return;
        PoseStack pose = new PoseStack();
        pose.m_85837_(e.x - eye.f_82479_, e.y - eye.f_82480_, e.z - eye.f_82481_);
        print("[render] " + e.describe() + " with " + renderer.getClass().getSimpleName());
        // A fixed light value and a partial tick of 1 are passed, where the game passes the
        // entity's light at its position and the frame's partial tick.
        renderer.m_7392_(e, e.m_146908_(), 1.0F, pose, source, 15728880);
        buffers.forEach((type, b) -> {
            float[] last = b.vertices.get(b.vertices.size() - 1);
            print(String.format("[render]   %s: %d vertices, the last at (%.2f, %.2f, %.2f)", type.name(), b.vertices.size(), last[0], last[1], last[2]));
        });
        buffers.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void copy(ICapabilitySerializable saved, ICapabilitySerializable loaded) {
        loaded.deserializeNBT(saved.serializeNBT());
    }

    private void tick() {
        // START and END wrap the whole level tick here and fire only for the server player,
        // whereas the game fires them inside each player's own tick on both sides.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        minecraft.f_91074_.airTicks = player.airTicks;
        TICKS.forEach(Runnable::run);
        minecraft.particleEngine.tick();
    }

    private void hurt(String[] a) {
        Entity target = entity(a[1]);
        float amount = Float.parseFloat(a[2]);
        List<String> rest = List.of(a).subList(3, a.length);
        LivingEntity attacker = rest.contains("by") ? (LivingEntity) entity(rest.get(rest.indexOf("by") + 1)) : null;
        if (!rest.contains("projectile")) {
            boolean hurt = target.m_6469_(attacker != null ? level.damageSources().attack(attacker) : level.damageSources().generic(), amount);
            if (!hurt) print("[hurt] " + target.describe() + " took no damage");
            return;
        }
        Arrow arrow = EntityType.ARROW.create(level);
        Vec3 from = attacker != null ? attacker.getEyePosition() : target.m_20182_().m_82549_(new Vec3(4, 1, 0));
        arrow.setOwner(attacker);
        arrow.setPos(from.f_82479_, from.f_82480_, from.f_82481_);
        arrow.setBaseDamage(amount);
        Vec3 aim = target.m_20182_().m_82549_(new Vec3(0, target.m_20206_() / 2, 0)).m_82546_(from);
        arrow.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 1.0F, 0.0F);
        level.m_7967_(arrow);
        for (int i = 0; i < 40 && !arrow.m_213877_() && !arrow.inGround; i++) tick();
        print("[arrow] " + (arrow.m_213877_() ? "hit" : arrow.inGround ? "landed at " + arrow.m_20182_() : "still flying"));
    }
}
