// Stand-in host (not Forge code): loads the mod as Forge 47 would, for this project's build and tests.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// Reads META-INF/mods.toml, builds the @Mod class, registers its @Mod.EventBusSubscriber classes, fires the loading events.
public final class StandInLoader {
    private static StandInLoader instance;

    public final Dist dist;
    public final String modId;
    private final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    private final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    // The attribute sets the mod put; the client events keep their registrations in static getters.
    public final EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();

    // Idempotent per JVM: later calls return the first loader, whatever dist they ask for.
    public static synchronized StandInLoader boot(Dist dist) {
        if (instance == null) instance = new StandInLoader(dist);
        return instance;
    }

    public IEventBus modBus() { return modBus; }

    public Object modInstance() { return mod; }

    private StandInLoader(Dist dist) {
        this.dist = dist;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            URL toml = cl.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String text;
            try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            // Only the first modId after the first [[mods]] header is read, by a regular
            // expression; FML parses the whole file as TOML and loads every mod it declares.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text.substring(Math.max(0, text.indexOf("[[mods]]"))));
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            modId = m.group(1);
            List<Class<?>> classes = scan(cl, root(toml));
            if (classes.stream().noneMatch(c -> isMod(c))) {
                for (URL u : Collections.list(cl.getResources(""))) if ("file".equals(u.getProtocol())) classes.addAll(scan(cl, u.toURI()));
            }
            Class<?> modClass = classes.stream().filter(this::isMod).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
            mod = modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId)) || !Arrays.asList(s.value()).contains(dist)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                subscribers.add(c);
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Stand-in loader failed for the mod", e);
        }
        // RegisterEvent is posted only for these six registries, blocks first, while Forge posts
        // one for every registry.
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.FEATURES)) modBus.post(new RegisterEvent(r));
        modBus.post(attributes);
        modBus.post(new SpawnPlacementRegisterEvent());
        // Common setup is posted here on the calling thread, once registration is done; FML sends
        // setup events to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterGuiOverlaysEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new RegisterParticleProvidersEvent());
        }
    }

    private boolean isMod(Class<?> c) {
        Mod a = c.getAnnotation(Mod.class);
        return a != null && a.value().equals(modId);
    }

    // The classes root that holds META-INF/mods.toml: a directory or a jar.
    private static java.net.URI root(URL toml) throws IOException, URISyntaxException {
        if ("jar".equals(toml.getProtocol())) return ((JarURLConnection) toml.openConnection()).getJarFileURL().toURI();
        return Paths.get(toml.toURI()).getParent().getParent().toUri();
    }

    private static List<Class<?>> scan(ClassLoader cl, java.net.URI root) throws IOException {
        List<String> names = new ArrayList<>();
        File f = new File(root);
        if (f.isDirectory()) {
            Path base = f.toPath();
            try (Stream<Path> s = Files.walk(base)) {
                s.map(p -> base.relativize(p).toString().replace(File.separatorChar, '/')).forEach(names::add);
            }
        } else {
            try (java.util.jar.JarFile jar = new java.util.jar.JarFile(f)) { jar.stream().map(e -> e.getName()).forEach(names::add); }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.endsWith("module-info.class") || n.endsWith("package-info.class")) continue;
            try {
                out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
            } catch (ClassNotFoundException | LinkageError e) {
                // a class that cannot be loaded is no subscriber
            }
        }
        return out;
    }
}
