/*
 * Entry point of the mod with id bygonecreatures. Its constructor hooks the mod's six deferred
 * registers onto the mod event bus, then adds two listeners: one for common setup and one for
 * spawn placement registration. Nothing here runs game logic itself; it only sets up what is
 * registered and which callbacks the loader fires later.
 */
package net.eldavia.bygonecreatures;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ModParticleTypes;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.custom.CephaEntity;
import net.eldavia.bygonecreatures.entity.custom.ProtoceratopsEntity;
import net.eldavia.bygonecreatures.item.ModItems;
import net.eldavia.bygonecreatures.worldgen.ModFeatures;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("bygonecreatures")
public class BygoneCreatures {

    public BygoneCreatures() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModBlocks.register(modBus);
        ModEntityTypes.register(modBus);
        ModBlockEntities.register(modBus);
        ModParticleTypes.register(modBus);
        ModFeatures.register(modBus);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerSpawnPlacements);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the network handler init so it runs after the parallel setup phase,
        // not on the event's own thread.
        event.enqueueWork(LuggageNetworkHandler::init);
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already set for this type. Protoceratops spawns on the
        // ground, checked against the leaf-free motion-blocking heightmap and its own spawn rule.
        event.register(ModEntityTypes.PROTOCERATOPS.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ProtoceratopsEntity::checkProtoSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Cephalaspis uses water placement with the ocean-floor heightmap and a seabed check.
        event.register(ModEntityTypes.CEPHALASPIS.get(), SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.OCEAN_FLOOR, CephaEntity::checkSeabedSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
