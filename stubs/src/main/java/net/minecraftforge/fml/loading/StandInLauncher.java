// Stand-in host (not Forge code): the start class, for this project's build; boots the mod as a client and runs a short scene.
package net.minecraftforge.fml.loading;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class StandInLauncher {
    public static void main(String[] args) throws ReflectiveOperationException {
        StandInLoader loader = StandInLoader.boot(Dist.CLIENT);
        System.out.println("Loaded mod " + loader.modId + " (" + loader.modInstance().getClass().getName() + "), subscribers: " + loader.subscribers.size());
        list("Entity types", ForgeRegistries.ENTITY_TYPES);
        list("Items", ForgeRegistries.ITEMS);
        list("Blocks", ForgeRegistries.BLOCKS);
        list("Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        list("Particle types", ForgeRegistries.PARTICLE_TYPES);
        list("Features", ForgeRegistries.FEATURES);
        for (SimpleChannel c : NetworkRegistry.CHANNELS) {
            System.out.println("Channel " + c.name() + ": " + c.messageTypes().size() + " messages");
            c.messageTypes().forEach((id, type) -> System.out.println("  " + id + " " + type.getSimpleName()));
        }
        System.out.println("Attribute sets: " + loader.attributes.getAttributes().size());
        System.out.println("Spawn placements: " + ForgeRegistries.ENTITY_TYPES.getValues().stream().filter(SpawnPlacements::has)
                .map(ForgeRegistries.ENTITY_TYPES::getKey).toList());
        System.out.println("Entity renderers: " + EntityRenderersEvent.RegisterRenderers.entityRenderers().size()
                + ", block entity renderers: " + EntityRenderersEvent.RegisterRenderers.blockEntityRenderers().size());
        System.out.println("GUI overlays: " + RegisterGuiOverlaysEvent.overlays().stream().map(o -> o.id() + " above " + o.above()).toList());
        System.out.println("Key mappings: " + RegisterKeyMappingsEvent.keyMappings().stream().map(k -> k.m_90860_()).toList());
        System.out.println("Particle providers: " + RegisterParticleProvidersEvent.spriteSets().keySet().stream().map(ForgeRegistries.PARTICLE_TYPES::getKey).toList());

        // The scene: stone ground at y 63 from -48 to 48, a water pool 32 wide and 4 deep at x 8..39, z -16..15.
        StandInSides sides = new StandInSides();
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) {
            boolean pool = x >= 8 && x < 40 && z >= -16 && z < 16;
            sides.server.m_7731_(new BlockPos(x, pool ? 59 : 63, z), Blocks.f_50069_.m_49966_(), 3);
            if (pool) for (int y = 60; y <= 63; y++) sides.server.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
        }
        List<Entity> creatures = new ArrayList<>();
        List<double[]> starts = new ArrayList<>();
        int land = 0, water = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES) {
            Entity probe = type.m_20615_(sides.server);
            boolean wet = probe instanceof WaterAnimal || probe instanceof LivingEntity l && l.m_6040_();
            Entity e = wet ? sides.spawn(type, 20.5 + (water % 4) * 3, 61, -4.5 + (water++ / 4) * 3)
                    : sides.spawn(type, -20.5 + (land % 6) * 6, 64, -20.5 + (land++ / 6) * 6);
            creatures.add(e);
            starts.add(new double[] {e.m_20185_(), e.m_20186_(), e.m_20189_()});
        }
        Field goals = Mob.class.getDeclaredField("f_21345_");
        goals.setAccessible(true);
        int ticks = 500;
        sides.tick(ticks);
        System.out.println("Scene: " + creatures.size() + " creatures, " + ticks + " ticks, " + sides.server.m_8583_().spliterator().estimateSize() + " server entities");
        for (int i = 0; i < creatures.size(); i++) {
            Entity e = creatures.get(i);
            double[] s = starts.get(i);
            String line = String.format("  %-28s %s moved %.2f to (%.1f, %.1f, %.1f)", ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()),
                    e.m_213877_() ? "removed," : "", Math.sqrt(e.m_20275_(s[0], s[1], s[2])), e.m_20185_(), e.m_20186_(), e.m_20189_());
            if (e instanceof LivingEntity l) line += String.format(", health %.1f/%.1f", l.m_21223_(), l.m_21233_());
            if (e instanceof Mob m) line += ", running goals " + ((GoalSelector) goals.get(m)).m_25386_().count() + ", target " + (m.m_5448_() == null ? "none" : m.m_5448_().m_6095_());
            Entity twin = sides.twin(e);
            line += twin == null ? ", no client twin" : String.format(", client twin %.2f away", Math.sqrt(twin.m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_())));
            System.out.println(line);
        }
    }

    private static void list(String title, IForgeRegistry<?> registry) {
        System.out.println(title + " (" + registry.getKeys().size() + "): " + registry.getKeys());
    }
}
